/*
 * Lists ResumeListBean records in layout_my_invite rows. The base class's onCreateItemHolder and
 * onBindViewHolder delegate to createInvitedHolder and bindInvitedHolder. The base class reads a
 * row's root through getItemRootView, and onItemClick casts the holder and bean and forwards them
 * to onBindItem.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.ResumeListBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class MyInvitedAdapter extends BaseRecyclerAdapter {
    public MyInvitedAdapter(Context context, RecyclerView recyclerView, List list) {
        super(context, recyclerView, list);
    }

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        // Returns the holder's whole itemView as the row root.
        return getItemView((InvitedHolder) holder);
    }

    @Override
    protected void onItemClick(View itemView, RecyclerView.ViewHolder holder, Object bean, int position) {
        // The casts hold because onCreateItemHolder only creates InvitedHolder and the list holds
        // ResumeListBean.
        onBindItem(itemView, (InvitedHolder) holder, (ResumeListBean) bean, position);
    }

    protected View getItemView(InvitedHolder holder) {
        return holder.itemView;
    }

    protected void onBindItem(View itemView, InvitedHolder holder, ResumeListBean bean, int position) {

    }

    protected InvitedHolder createInvitedHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_my_invite, parent, false);
        return new InvitedHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createInvitedHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInvitedHolder((InvitedHolder) holder, position);
    }

    public void bindInvitedHolder(InvitedHolder holder, int position) {
        ResumeListBean bean = (ResumeListBean) getItem(position);
        holder.tvName.setText(TextUtils.isEmpty(bean.nick_name) ? "" : bean.nick_name);
        // The view names do not match the data they show: tvCode shows signup_time, tvTime shows
        // gender, tvCompany1 shows status and tvTime1 shows entry_accept_status. Only the nickname
        // is checked for empty.
        holder.tvCode.setText(bean.signup_time);
        holder.tvCompany.setText(bean.er_name);
        holder.tvTime.setText(bean.gender);
        holder.tvCompany1.setText(bean.status);
        holder.tvTime1.setText(bean.entry_accept_status);
    }


    public class InvitedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_company1)
        TextView tvCompany1;
        @BindView(R.id.tv_time1)
        TextView tvTime1;

        InvitedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
