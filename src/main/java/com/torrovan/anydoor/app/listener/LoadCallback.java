package com.torrovan.anydoor.app.listener;

import net.meltefen.mvp.view.ListPresenter;

/**
 * Raw-typed extension of ListPresenter that declares no methods of its own.
 */
public interface LoadCallback extends ListPresenter {
}
