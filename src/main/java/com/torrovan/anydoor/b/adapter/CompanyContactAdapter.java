/*
 * Lists company contacts from EnteUserBean entries, showing avatar, contact_name and
 * contact_title, and starts ChatActivity with that contact when an item click arrives. When the
 * base class asks for an item's root view, the adapter returns the go TextView, not the whole row.
 * onItemClick casts the holder and item and passes them to openChat, which needs a user_id.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.EnteUserBean;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;

/**公司联系人列表
 */

public class CompanyContactAdapter extends BaseRecyclerAdapter {

    public CompanyContactAdapter(Context context, RecyclerView recyclerView, List datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getActionView((CommentHolder) holder);
    }

    protected View getActionView(CommentHolder holder) {
        return holder.go;
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        openChat(view, (CommentHolder) holder, (EnteUserBean) item, position);
    }

    protected void openChat(View view, CommentHolder holder, EnteUserBean bean, int position) {
        // Without a user_id there is no chat partner, so the click is ignored.
        if (TextUtils.isEmpty(bean.user_id)) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        // ChatActivity is given chatType, userId and nickName; chatType is always the int 1 here,
        // and nickName may be null.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", bean.user_id);
        intent.putExtra("nickName", bean.contact_name);
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity for
        // startActivity to succeed.
        context.startActivity(intent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected CommentHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_company_contact, parent, false);
        return new CommentHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentHolder) holder, position);
    }

    public void bindHolder(CommentHolder holder, int position) {
        EnteUserBean item = (EnteUserBean) getItem(position);
            ImageLoader.loadTransformed(context, item.head_img, holder.head);
            // A null or empty name or title shows as blank text.
            holder.name.setText(TextUtils.isEmpty(item.contact_name) ? "" : item.contact_name);// 姓名
            holder.status.setText(TextUtils.isEmpty(item.contact_title) ? "" : item.contact_title); // 职位
    }


    /**
     * Named CommentHolder though it holds contact rows; ButterKnife fills its four fields through
     * the matching _ViewBinding class.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_item_company_contact)
        EaseImageView head;
        @BindView(R.id.tv_item_company_contact_name)
        TextView name;
        @BindView(R.id.tv_item_company_contact_go)
        TextView go;
        @BindView(R.id.tv_item_company_contact_status)
        TextView status;

        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
