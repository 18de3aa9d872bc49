/*
 * Adds a presenter to BaseActivity: the subclass creates it first in onCreate, and it is detached
 * from its view after the base teardown in onDestroy.
 */
package com.torrovan.anydoor.b.frame.common.activity;

import android.os.Bundle;

import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;

/**
 * BaseMVPActivity class
 */

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity {

    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so initView, which runs inside that call, can already use
        // mPresenter.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T createPresenter();
}
