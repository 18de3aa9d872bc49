/*
 * Shows a two-item menu for the pay password: one item sets or changes it, and the other resets
 * it. The User read from the "bean" argument decides the first item's label and where it leads,
 * based on whether pay_password is empty. Each click starts another screen and then calls goBack.
 * No presenter is created.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.activity.WalletPasswordActivity;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class WalletPasswordManagerFragment extends BaseFragment {

    @BindView(R.id.item_password_manager_change)
    ItemTextView itemPasswordManagerChange;
    @BindView(R.id.item_password_manager_reset)
    ItemTextView itemPasswordManagerReset;

    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_manager;
    }

    public static WalletPasswordManagerFragment newInstance(Bundle bundle) {
        WalletPasswordManagerFragment walletPasswordManagerFragment = new WalletPasswordManagerFragment();
        walletPasswordManagerFragment.setArguments(bundle);
        return walletPasswordManagerFragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // User must be non-null with a non-null pay_password, because initView and the click
        // handler dereference it.
        user = (User) bundle.getSerializable("bean");
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("");
        setDefaultStatusBar();
        // An empty pay_password means no password has been set, and the first item's label depends
        // on this.
        if (user.pay_password.isEmpty()) {
            itemPasswordManagerChange.setLeftStr("");
        } else {
            itemPasswordManagerChange.setLeftStr("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the status bar color to 0 when the view goes away, after initView applied the
        // default status bar.
        setStatusBarColor(0);
    }

    @OnClick({R.id.item_password_manager_change, R.id.item_password_manager_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_password_manager_change:
                // With no password yet, the first item opens the settings page in DetailActivity
                // instead of WalletPasswordActivity.
                if (user.pay_password.isEmpty()) { //设置支付密码
                    DetailActivity.start(context, Demo.Settingpassword, "");
                    goBack();
                    return;
                }
                //修改支付密码
                WalletPasswordActivity.start(getBaseActivity(), 1, 0);
                goBack();
                break;
            case R.id.item_password_manager_reset:
                WalletPasswordActivity.start(getBaseActivity(), 2, 0);
                goBack();
                break;
        }
    }
}
