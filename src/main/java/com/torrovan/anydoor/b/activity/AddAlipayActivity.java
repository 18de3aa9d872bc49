/*
 * Screen that collects a name and an account string and turns them into an AlipayBean. On the
 * confirm button it fills the bean and passes it to AddAccountPresenter.addAccount. It then opens
 * AlipayListActivity with the money and id from the ReturnListBean it was launched with, and
 * closes itself.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.AlipayBean;
import com.torrovan.anydoor.b.bean.ReturnListBean;
import com.torrovan.anydoor.presenter.AddAccountPresenter;
import com.torrovan.anydoor.app.listener.AlipayListCallback;

import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;

public class AddAlipayActivity extends BaseActivity implements AlipayListCallback {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.zhifub)
    EditText zhifub;
    @BindView(R.id.queding)
    Button queding;
    /**
     * Read from the launching intent in onCreate; its money and id are forwarded when the confirm
     * step reopens the list screen.
     */
    private ReturnListBean returnBean;
    /**
     * One instance per screen; each confirm overwrites account and realname before handing the
     * same object to the presenter.
     */
    AlipayBean  alipayBean=new AlipayBean();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addalipay;
    }

    @Override
    protected int getContainerId() {
        return R.id.tixian_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new AddAccountPresenter(context,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("提现账号管理");
        ButterKnife.bind(this);
      // The launching intent must carry a Serializable ReturnListBean under "bean"; getExtras()
      // returns null when there are no extras, and this line would then throw.
      returnBean= (ReturnListBean) getIntent().getExtras().getSerializable("bean");

    }

    /**
     * Clicks on name and zhifub are bound but do nothing; only queding acts.
     */
    @OnClick({R.id.name, R.id.zhifub, R.id.queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                break;
            case R.id.zhifub:
                break;
            case R.id.queding:
                String nameUser = name.getText().toString().trim();
                String zhifb = zhifub.getText().toString().trim();
                // Both trimmed inputs must be non-empty; if either is blank the break skips
                // sending and navigation, so the screen stays open unchanged.
                if (!nameUser.isEmpty() && !zhifb.isEmpty()) {
                    alipayBean.account=zhifb;
                    alipayBean.realname=nameUser;

                } else {
                    break;
                }
                ((AddAccountPresenter)presenter).addAccount(alipayBean);
                // Type "2" is passed as a plain string. Finishing afterwards removes this form
                // from the back stack.
                AlipayListActivity.start(AddAlipayActivity.this,returnBean.money,returnBean.id,"2");
                this.finish();
                break;
        }
    }

    /**
     * Required by AlipayListCallback; this screen ignores any list result.
     */
    @Override
    public void showAlipayList(List<AlipayBean> beans) {

    }
}
