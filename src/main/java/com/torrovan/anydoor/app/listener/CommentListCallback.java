/*
 * View callback that receives a loaded list of CommentBean entries for display.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.CommentBean;

import net.meltefen.mvp.view.BaseView2;

import java.util.List;

public interface CommentListCallback extends BaseView2 {
    void showCommentList(List<CommentBean> list);
}
