/*
 * Gives each fragment one presenter, created before super.onCreate so it already exists during the
 * base class's onCreate, and detached from its view on destroy.
 */
package com.torrovan.anydoor.b.frame.common.fragment;

import android.os.Bundle;

import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;

/**
 * BaseMVPFragment class
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {

    public P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // createPresenter may return null, so detaching is guarded.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
