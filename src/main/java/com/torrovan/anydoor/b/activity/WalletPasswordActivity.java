/*
 * Hosts one wallet-password fragment, chosen by the "type" extra, and returns RESULT_OK to the
 * caller when told to finish. Type 0 shows SetWalletPassWordFragment, wired back to this activity
 * through handleAction. Types 1 and 2 show WalletPasswordFragment with arguments 0 and 1. Any
 * other type shows no fragment.
 */
package com.torrovan.anydoor.b.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.fragment.SetWalletPassWordFragment;
import com.torrovan.anydoor.b.fragment.WalletPasswordFragment;

import net.meltefen.base.BaseActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.presenter.BasePresenter2;

public class WalletPasswordActivity extends BaseActivity implements ActionCallback {

    private int type = 0;

    @Override
    public void handleAction(Object val) {
        // The value is cast to Integer and passed on, though onResult does not use it.
        Integer res = (Integer) val;
        onResult(res);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    //0 设置
    public static void start(Activity context, int type, int requestCode) {
        // The Intent is built from the application context, but startActivityForResult runs on the
        // calling activity, so the result reaches it under requestCode.
        Intent starter = new Intent(context.getApplicationContext(), WalletPasswordActivity.class);
        starter.putExtra("type", type);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // A missing extra falls back to 0, which opens the set-password fragment.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void initViews() {
        if (type == 0) {
            SetWalletPassWordFragment fragment = new SetWalletPassWordFragment();
            fragment.setResultCallback(this);
            showFragment(fragment);
        } else {
            if (type == 1) {
                showFragment(WalletPasswordFragment.newInstance(0));
            } else if (type == 2) {
                showFragment(WalletPasswordFragment.newInstance(1));
            }
        }
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    public void onResult(Integer val) {
        // The result is RESULT_OK with no data, whatever value was received.
        setResult(RESULT_OK);
        finish();
    }
}
