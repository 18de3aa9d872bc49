/*
 * View callback receiving a list of NumberBean counts, with one RecruitBean passed alongside them.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.NumberBean;
import com.torrovan.anydoor.b.bean.RecruitBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface RecruitNumberCallback extends BaseView2 {

    void showNumberList(List<NumberBean> list,RecruitBean bean);

}
