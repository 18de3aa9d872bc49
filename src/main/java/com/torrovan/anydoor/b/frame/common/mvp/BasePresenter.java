package com.torrovan.anydoor.b.frame.common.mvp;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly and makes its model on construction.
 */
public abstract class BasePresenter<V extends BaseView, M> {

    protected WeakReference<V> mReference;

    protected M model;

    public BasePresenter(V view) {
        mReference = new WeakReference<>(view);
        model = createModel();
    }

    protected abstract M createModel();

    public void detachView() {
        mReference.clear();
    }
}
