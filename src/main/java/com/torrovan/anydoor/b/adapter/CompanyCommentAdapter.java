/*
 * Renders CommentBean comments, one item_company_comment row each. A row shows the commenter's
 * nickname and avatar from user_info, the job name from signup_recr_info, and the content,
 * formatted time, like count and star rating. A comment's labels string is split on '|' into tags,
 * which appear in a flow layout through a TagAdapter built on every bind. The adapter itself is
 * the click listener for every row's like area, and each bind stores the row position as that
 * view's tag.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.CommentBean;
import com.torrovan.anydoor.b.widget.FolderTextView;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.http.RequestHelper;
import net.meltefen.image.ImageLoader;
import net.meltefen.widget.SimpleRatingBar;

/**企业评论列表
 */

public class CompanyCommentAdapter extends BaseRecyclerAdapter implements View.OnClickListener, RequestHelper.Detachable{

    public CompanyCommentAdapter(Context context, RecyclerView recyclerView, List datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        onBindItem(view, (CommentHolder) holder, (CommentBean) item, position);
    }

    protected void onBindItem(View view, CommentHolder holder, CommentBean bean, int position) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected CommentHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_company_comment, parent, false);
        return new CommentHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentHolder) holder, position);
    }

    public void bindHolder(CommentHolder holder, int position) {
        CommentBean item = (CommentBean) getItem(position);
        // user_info and signup_recr_info are read without null checks, so every bean needs both.
        holder.name.setText(item.user_info.nick_name); // 评论人
        // head_default is passed as the placeholder for the avatar.
        ImageLoader.loadImageWithPlaceholder(context, item.user_info.head_img, holder.head, R.mipmap.head_default); // 头像
        holder.status.setText(TextUtils.isEmpty(item.signup_recr_info.name) ? "" : item.signup_recr_info.name);  // 职位
        holder.content.setText(TextUtils.isEmpty(item.contents) ? "" : item.contents);  // 评论内容
        holder.time.setText(TextUtils.isEmpty(item.created_time_format) ? "" : item.created_time_format); // 时间
        // zan_count is text; null or empty shows "0" rather than a blank.
        holder.topnum.setText(TextUtils.isEmpty(item.zan_count) ? "0" : item.zan_count); // 点赞次数
        holder.top.setOnClickListener(this);
        // Every row's like area shares this adapter as its listener, and the tag records which
        // position that view was last bound to.
        holder.top.setTag(position);
        holder.ratingBar.setRating(item.star); // 评分
        if (!TextUtils.isEmpty(item.labels)) { // 评论标签
            // split takes a regex, so the pipe is escaped. "a||b" gives ["a", "", "b"], while
            // trailing empties vanish, so "a|b|" gives ["a", "b"].
            final String[] labels = item.labels.split("\\|");
            net.meltefen.flowlayout.TagAdapter tagAdapter = new net.meltefen.flowlayout.TagAdapter<String>(labels) {
                @Override
                public View getView(net.meltefen.flowlayout.FlowLayout parent, int position, String label) {
                    // Inflating with parent but not attaching gives tv layout params from the flow
                    // layout, so getLayoutParams below is not null.
                    TextView tv = (TextView) LayoutInflater.from(CompanyCommentAdapter.this.context).inflate(R.layout.item_tag_ente_comm, parent, false);
                    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                    if (!TextUtils.isEmpty(label)) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // An empty label, like the middle one from "a||b", gets width 0 so it
                        // takes no room in the flow.
                        layoutParams.width = 0;
                    }
                    tv.setLayoutParams(layoutParams);
                    tv.setText(label);
                    return tv;
                }
            };
            // A fresh adapter on each bind replaces whatever tags a recycled row showed before.
            holder.tagFlowEnte.setAdapter(tagAdapter);
        } else {
            // Without this, a recycled row would keep the previous comment's tags.
            holder.tagFlowEnte.removeAllViews();
        }
    }


    @Override
    public void onClick(View v) {
     //点赞事件

    }

    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_item_company_comment)
        EaseImageView head;
        @BindView(R.id.tv_item_company_comment_name)
        TextView name;
        @BindView(R.id.tv_item_company_comment_time)
        TextView time;
        @BindView(R.id.tv_item_company_comment_status)
        TextView status;
        @BindView(R.id.ll_item_company_comment_top)
        LinearLayout top;
        @BindView(R.id.tv_item_company_comment_top)
        TextView topnum;
        @BindView(R.id.tv_item_company_comment_content)
        FolderTextView content;
        @BindView(R.id.ratingBar_item_company_comment)
        SimpleRatingBar ratingBar;
        @BindView(R.id.tag_flow_ente)
        TagFlowLayout<String> tagFlowEnte;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
