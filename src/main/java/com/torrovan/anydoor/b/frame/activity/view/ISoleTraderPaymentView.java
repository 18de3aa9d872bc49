/*
 * Callbacks for the sole-trader fee page that show fee data, start a payment from the given
 * payment data, and switch between body, reload and progress layouts.
 */
package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.PaymentData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderPaymentData;

/**
 * 个体工商注册费用页面
 */
public interface ISoleTraderPaymentView extends BaseView {
    void setData(final SoleTraderPaymentData data);
    void pay(final PaymentData paymentData);
    void showBody();
    void showReloadLayout();
    void showProgressLayout();
}
