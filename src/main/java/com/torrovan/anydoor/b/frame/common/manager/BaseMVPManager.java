/*
 * Gives a helper object its own presenter while delegating context, navigation and result calls to
 * the BaseActivity it was built with.
 */
package com.torrovan.anydoor.b.frame.common.manager;

import android.content.Context;
import android.content.Intent;

import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;

/**
 * BaseMVPManager class
 */

public abstract class BaseMVPManager<T extends BasePresenter> {

    protected BaseActivity mActivity;

    public T mPresenter;

    public BaseMVPManager(BaseActivity activity) {
        this.mActivity = activity;
        // mActivity is assigned first so createPresenter can already use it.
        mPresenter = createPresenter();
    }

    public void onDestroy() {
        // The owner must call this from its own teardown to detach the presenter; it relies on
        // createPresenter having returned a non-null presenter.
        mPresenter.detachView();
    }

    protected abstract T createPresenter();

    public Context getContext() {
        // This is the activity's base context, as returned by BaseActivity.getContext.
        return mActivity.getContext();
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void showToast(String toast) {
        mActivity.getContext();
    }

    public void finish() {
        mActivity.finish();
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }


    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void setResult(int resultCode) {
        mActivity.setResult(resultCode);
    }

}
