/*
 * Shows a pull-to-refresh list of return-fee entries, each with a withdraw action. Clicks are
 * gated by the user's authentication status, fetched from the info endpoint and kept in
 * authStatus. Status "0" or "3" shows a dialog that can lead to real-name authentication. Status
 * "1" shows a warning. Any other status lets the row's withdraw button open CashWithdrawalActivity
 * with that entry's paymoney and id. The title's right text opens the withdrawal records.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.CashWithdrawalActivity;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.adapter.FeeCashAdapter;
import com.torrovan.anydoor.b.bean.ReturnListBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.RealNameAuthenticationActivity;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.presenter.ReturnListPresenter;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class FeeCashFragment extends PtrRecyclerFragment<ReturnListBean, ListPresenter<ReturnListBean>> implements ItemClickListener {
    /**
     * Null until loadUserInfo succeeds; then holds user.is_auth and decides how every item click
     * is handled.
     */
    private String authStatus;
    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, Object model, int pos) {
        // The casts rely on the adapter from createAdapter, which yields GoldHolder rows backed by
        // ReturnListBean models.
        handleHolderClick(view, (FeeCashAdapter.GoldHolder) holder, (ReturnListBean) model, pos);
    }


    /**
     * Built on the first blocked click and reused afterwards.
     */
    private TipDialog dialog;
    /**
     * Read from the arguments (default 1010) and handed to setPageNo; it only reaches the
     * presenter if readArguments runs before createRecyclerPresenter.
     */
    private int type;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        type = bundle.getInt("type", 1010);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleBar.setTitle("返费提现");
        titleBar.setRightText("提现记录");
        presenter.load();
        setDefaultStatusBar();
        ((ReturnListPresenter) presenter).loadReturnList();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,R.dimen.line_5dp);
        // Fetches the status right away so the first click usually finds authStatus already set.
        loadUserInfo();

    }

    @Override
    protected void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        DetailActivity.start(context, Demo.FeeRecordCash, "");
    }

    @Override
    protected BasePresenter3<ReturnListBean, ListPresenter<ReturnListBean>> createRecyclerPresenter(Context context) {
        ReturnListPresenter gridPresenter = new ReturnListPresenter(context, this);
        gridPresenter.setPageNo(type);
        return gridPresenter;
    }

    @Override
    protected BaseRecyclerAdapter<ReturnListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        FeeCashAdapter adapter = new FeeCashAdapter(context, getRecyclerView(), null);
        // Registers this fragment so row clicks reach onHolderItemClick.
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    public void handleHolderClick(View view, FeeCashAdapter.GoldHolder holder, ReturnListBean o, int pos) {
        if (authStatus == null) {
            // Status is not known yet; request it again and ignore this click.
            loadUserInfo();
            return;
        }
        // The null check above must come first, since equals is called on authStatus. Example: "3"
        // shows the dialog, "1" shows the warning, "2" falls through to the button check.
        if (authStatus.equals("0") || authStatus.equals("3")) {
            if (dialog == null) {
                dialog = new TipDialog.Builder(getBaseActivity())
                        .setTitle("请先完成身份证认证才能提现")
                        .setLeftText("考虑一下").setRightText("立即上传")
                        .setCallback(integer -> onAuthDialogResult(integer))
                        .build();
            }
            dialog.show();
            return;
        }
        if (authStatus.equals("1")){
            ToastUtil.showWarning(context,"实名验证中，通过才能提现！");
            return;
        }
        // With a passing status, only a tap on the row's withdraw button acts; taps elsewhere on
        // the row do nothing.
        if (view==holder.btngetVerify ) {
            CashWithdrawalActivity.start(context, "", "", o.paymoney, "", o.id);
        }
    }

    private void onAuthDialogResult(Integer integer) {
        // Only callback value 5 opens the real-name authentication screen; any other value just
        // lets the dialog close.
        if (integer == 5) {
            Intent intent=new Intent();
            intent.setClass(context, RealNameAuthenticationActivity.class);
            startActivity(intent);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    /**
     * Posts the user key and get_all "0" to the info endpoint. On success it sets authStatus and
     * saves the whole User as JSON under "userInfo". On error it shows a toast and leaves
     * authStatus unchanged, so the next click triggers another fetch.
     */
    public void loadUserInfo() {
        ObjectCallback<User> objectCallback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User responseBean) throws Exception {
                saveUserInfo(responseBean);
            }

            @Override
            public void errCallBack(int status, String err_message) throws Exception {

                ToastUtil.showError(FeeCashFragment.this.context, err_message);
            }

            public void saveUserInfo(User user) throws Exception {
                authStatus=user.is_auth;
                System.out.println("-----------------SP_KEY_USER_INFO--------12----------");
                SharedPreUtil.getInstance(FeeCashFragment.this.getContext()).putJSON("userInfo", user);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("get_all", "0");
        objectCallback.excute("https://api.backend.example/SLogin/info", params, this);
    }
}
