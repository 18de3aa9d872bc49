/*
 * Callbacks for the sole-trader details screen that deliver the details data, switch between body,
 * reload and progress layouts, and mark it unregistered.
 */
package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.SoleTraderDetailsData;

/**
 * 个体户详情
 */
public interface ISoleTraderDetailsView extends BaseView {
    void setData(final SoleTraderDetailsData data);
    void showBody();
    void showReloadLayout();
    void showProgressLayout();
    void setUnregister();
}
