/*
 * Lists JobseekerBean entries in item_userlist rows showing the nickname and the phone number
 * unmasked, unlike SupplierNextAdapter. The hooks cast to GoldHolder or JobseekerBean and delegate
 * to typed methods, so every item must be a JobseekerBean. The work-status view gets no text here
 * and is only handed to bindClickListener with the holder.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.JobseekerBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class UserListAdapter extends BaseRecyclerAdapter {


    public UserListAdapter(Context context, RecyclerView lt, List items) {
        super(context, lt, items);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        onUserItemClick(view, (GoldHolder) holder, (JobseekerBean) item, pos);
    }

    protected void onUserItemClick(View view, GoldHolder holder, JobseekerBean item, int pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup p, int viewType) {
        return createUserHolder(p, viewType);
    }

    protected GoldHolder createUserHolder(ViewGroup p, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_userlist, p, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserHolder((GoldHolder) holder, position);
    }

    public void bindUserHolder(GoldHolder holder, int position) {
        JobseekerBean item = (JobseekerBean) getItem(position);
        holder.nickname.setText(TextUtils.isEmpty(item.nick_name) ? "" : item.nick_name);
        // The phone number is shown as stored, with null or empty mapped to blank.
        holder.mobile.setText(TextUtils.isEmpty(item.mobile_phone) ? "" : item.mobile_phone);
        // No text is set on workstatus in this method; it keeps whatever the layout gives it.
        bindClickListener(holder.workstatus, holder);

    }

    /**
     * Inner holder with public fields; ButterKnife.bind finds
     * UserListAdapter$GoldHolder_ViewBinding by the holder's binary name.
     */
    public class GoldHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.nick_name)
        public TextView nickname;
        @BindView(R.id.workstatus)
        public TextView workstatus;
        @BindView(R.id.mobile)
        public TextView mobile;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(GoldHolder.this, itemView);
        }
    }
}
