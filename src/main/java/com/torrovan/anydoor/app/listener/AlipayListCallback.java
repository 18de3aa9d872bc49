/*
 * View callback that only receives a list of AlipayBean records, without a single-item method.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.AlipayBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface AlipayListCallback extends BaseView2{

    void showAlipayList(List<AlipayBean> list);

}
