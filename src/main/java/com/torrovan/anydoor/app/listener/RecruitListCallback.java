/*
 * View callback that receives a list of RecruitBean postings to display.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.RecruitBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface RecruitListCallback extends BaseView2{

    void showRecruitList(List<RecruitBean> list);

}
