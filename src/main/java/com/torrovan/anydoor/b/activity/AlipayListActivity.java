/*
 * Pass-through screen that repackages its launch extras and immediately forwards to
 * DetailActivity. start puts money, id and type into the intent as strings, and parseIntent reads
 * them back into fields. onCreate copies them into a ReturnListBean, bundles it under "bean",
 * opens DetailActivity with Demo.AlipayAccounts, and finishes. The screen has no presenter, and
 * its click handler has no effect.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.ReturnListBean;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class AlipayListActivity extends BaseActivity {

    private String money,id,type;
    /**
     * Forwarded under the key "bean", which is the same key AddAlipayActivity reads its
     * ReturnListBean from.
     */
    private  ReturnListBean  bean=new ReturnListBean();
    /**
     * Values travel as string extras; parseIntent reads them back under the same keys.
     */
    public static void start(Context context,String money,String id,String type) {
        Intent starter = new Intent(context, AlipayListActivity.class);
        starter.putExtra("money",money);
        starter.putExtra("id",id);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected void parseIntent(Intent intent) {
        money=intent.getStringExtra("money");
        id=intent.getStringExtra("id");
        type=intent.getStringExtra("type");
    }

    @BindView(R.id.tixian_list)
    FrameLayout tixianList;
    @BindView(R.id.add_tixianzhanghu)
    ItemTextView addTixianzhanghu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipayalist;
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
        // No presenter, because this screen only forwards and never loads data itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("提现账户管理");

        // These fields are set only by parseIntent; they hold the extras here only if the base
        // class has called it by the time super.onCreate returns.
        bean.money=money;
        bean.id=id;
        bean.type=type;
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",bean);
        DetailActivity.startWithBundle(AlipayListActivity.this, Demo.AlipayAccounts,bundle);
        // The screen finishes straight after starting DetailActivity, so it never stays on the
        // back stack.
        this.finish();
    }


    /**
     * Both cases are empty, so clicks on these views change nothing.
     */
    @OnClick({R.id.tixian_list, R.id.add_tixianzhanghu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tixian_list:
                break;
            case R.id.add_tixianzhanghu:

                break;
        }
    }
}
