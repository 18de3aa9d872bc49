/*
 * A list view whose data type is UnsettleList itself rather than a PageData wrapper.
 */
package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.UnsettleList;

public interface IUnsettleListView extends BaseListView<UnsettleList>, BaseView {
}
