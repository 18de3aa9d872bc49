/*
 * View callback for Alipay account screens, receiving either one AlipayBean or a list of them.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.AlipayBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface AlipayCallback extends BaseView2 {

    void showAlipay(AlipayBean alipay);

    void showAlipayList(List<AlipayBean> list);

}
