package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.QuotaData;

/**
 * 额度列表
 */
public interface IQuotaListView extends BaseListView<PageData<QuotaData>>, BaseView{

}
