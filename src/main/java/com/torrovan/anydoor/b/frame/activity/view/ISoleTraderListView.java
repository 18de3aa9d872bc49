package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderListData;

/**
 * 个体工商注册列表
 */
public interface ISoleTraderListView extends BaseListView<PageData<SoleTraderListData>>, BaseView{

}
