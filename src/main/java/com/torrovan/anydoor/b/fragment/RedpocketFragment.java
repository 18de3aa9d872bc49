/*
 * A form for setting redpocket parameters: three text fields (limit, money, count) and a submit
 * button. A click copies the three texts into fields. If any is empty, a warning toast appears;
 * otherwise the texts are posted with the user key. On success a toast is shown and the screen
 * goes back; on failure the server's message is toasted. The title bar's right button opens
 * RedpocketHistoryFragment with type 1010.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.WalletBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class RedpocketFragment extends BaseFragment {
    @BindView(R.id.limit)
    EditText limit;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.resume_unfinish)
    Button finish;

    /**
     * Snapshot of the inputs taken in onViewClicked; submitRedpocket reads these, not the views.
     */
    String limitText;
    String moneyText;
    String countText;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("红包设置");
        titleBar.setRightText("红包记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redpocket;
    }

    @Override
    protected void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        addFragment(RedpocketHistoryFragment.newInstance(1010));
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter; this screen's only request is made in submitRedpocket.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void submitRedpocket() {
        ObjectCallback<WalletBean> callback = new ObjectCallback<WalletBean>(context) {
            @Override
            public void onSuccess(WalletBean o) throws Exception {
                showSuccess(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.showError(RedpocketFragment.this.context, msg);
            }

            public void showSuccess(WalletBean bean) {
                ToastUtil.showSuccess(RedpocketFragment.this.context, "设置成功");
                // Leaves the form only after the server accepts the settings; on failure the user
                // stays here with the input intact.
                goBack();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        map.put("limit", limitText);
        map.put("money", moneyText);
        map.put("count", countText);
        callback.excute("https://api.backend.example/b_loginEnte/setRedPaper", map, this);
    }

    @OnClick(R.id.resume_unfinish)
    public void onViewClicked() {
        limitText = limit.getText().toString();
        moneyText = money.getText().toString();
        countText = count.getText().toString();
        // Only emptiness is checked, so any non-empty text, such as "abc", is sent as typed.
        if (limitText.isEmpty() || moneyText.isEmpty() || countText.isEmpty())
            ToastUtil.showWarning(context, "红包设置不能为空");
        else {
            submitRedpocket();
        }
    }
}
