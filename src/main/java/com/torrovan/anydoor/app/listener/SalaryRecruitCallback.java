/*
 * View callback with separate entry points for a SalaryBean list, a RecruitBean list and an empty
 * state.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.RecruitBean;
import com.torrovan.anydoor.b.bean.SalaryBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface SalaryRecruitCallback extends BaseView2 {
    void showSalaryList(List<SalaryBean> list);
    void showRecruitList(List<RecruitBean> list);
    void showEmpty();
}
