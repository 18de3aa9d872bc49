/*
 * ListPresenter fixed to ResumeListBean items, declaring nothing of its own.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.ResumeListBean;

import net.meltefen.mvp.view.ListPresenter;

public interface ResumeListCallback extends ListPresenter<ResumeListBean> {
}
