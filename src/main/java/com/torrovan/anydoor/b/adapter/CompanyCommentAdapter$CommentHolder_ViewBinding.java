/*
 * Connects the nine view fields of a CompanyCommentAdapter.CommentHolder to views found by id in
 * one comment row. These are the avatar image, the name, time, status and like-count texts, the
 * like container, the foldable content text, a rating bar and a tag flow layout. Each lookup is
 * required, so a layout missing any id or holding another view type there fails at construction
 * instead of leaving a null field. unbind clears all nine fields and may run only once.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.FolderTextView;

import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyCommentAdapter$CommentHolder_ViewBinding implements Unbinder {
    private CompanyCommentAdapter.CommentHolder target;

    public CompanyCommentAdapter$CommentHolder_ViewBinding(CompanyCommentAdapter.CommentHolder target,
                                                           View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.im_item_company_comment, "field 'head'", EaseImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_status, "field 'status'", TextView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.ll_item_company_comment_top, "field 'top'", LinearLayout.class);
        target.topnum = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_top, "field 'topnum'", TextView.class);
        // content is the project's FolderTextView, so the layout must declare that class at this
        // id.
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_content, "field 'content'", FolderTextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_item_company_comment, "field 'ratingBar'", SimpleRatingBar.class);
        // The holder declares this field as TagFlowLayout<String>, while the lookup uses the raw
        // class.
        target.tagFlowEnte = Utils.findRequiredViewAsType(source, R.id.tag_flow_ente, "field 'tagFlowEnte'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        CompanyCommentAdapter.CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so calling unbind twice throws instead of silently clearing fields again.
        this.target = null;

        target.head = null;
        target.name = null;
        target.time = null;
        target.status = null;
        target.top = null;
        target.topnum = null;
        target.content = null;
        target.ratingBar = null;
        target.tagFlowEnte = null;
    }
}
