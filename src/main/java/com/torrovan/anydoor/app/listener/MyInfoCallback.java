/*
 * View callback that receives a MyInfo, a User carrying career and education lists.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.MyInfo;

import net.meltefen.mvp.view.BaseView2;

public interface MyInfoCallback extends BaseView2{
    void showMyInfo(MyInfo myInfo);
}
