/*
 * Callbacks that pass ID-card fields to the real-name screen: the front-side details, the
 * back-side dates and card number, a bank card number, or an OCR error code.
 */
package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseView;

/**
 * 实名认证
 */
public interface IRealNameAuthenticationView extends BaseView {
    void setPositive(final String name,final String sex,final String nation,final String birth,
                     final String address,final String idCard,final String authority);
    void setBack(final String beginTime,final String endTime,final String date,final String idCard);
    void setBankcard(final String bankcard);
    void OCRError(final String code);
}
