/*
 * View callback that receives one ReturnfeeBean to show.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.ReturnfeeBean;

import net.meltefen.mvp.view.BaseView2;

public interface ReturnFeeCallback extends BaseView2 {

    void showReturnFee(ReturnfeeBean returnfee);

}
