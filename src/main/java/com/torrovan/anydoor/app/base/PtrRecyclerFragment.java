/*
 * Abstract base fragment that is also a ListPresenter of item type E, declaring no members.
 */
package com.torrovan.anydoor.app.base;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.view.ListPresenter;

public abstract class PtrRecyclerFragment<E, V extends ListPresenter<E>> extends BaseFragment implements ListPresenter<E> {

}
