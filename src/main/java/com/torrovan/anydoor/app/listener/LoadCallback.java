package com.torrovan.anydoor.app.listener;

import net.meltefen.mvp.view.ListPresenter;

/**
 * ListPresenter of item type E that declares no methods of its own.
 */
public interface LoadCallback<E> extends ListPresenter<E> {
}
