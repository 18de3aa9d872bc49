/*
 * Lists ManageBean records in item_manage rows, showing name, creation time, money and a status
 * label. The base class's onItemClick casts and forwards to openDetail, which opens DetailActivity
 * with the tapped bean. GoldHolder gets its views through ButterKnife.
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
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.bean.ManageBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class ManagementAdapter extends BaseRecyclerAdapter {
    /**
     * The list is raw, but bindGoldHolder and onItemClick cast its items to ManageBean, so it must
     * hold only that type.
     */
    public ManagementAdapter(Context context, RecyclerView recyclerView, List list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View itemView, RecyclerView.ViewHolder holder, Object bean, int position) {
        openDetail(itemView, (GoldHolder) holder, (ManageBean) bean, position);
    }

    protected void openDetail(View itemView, GoldHolder holder, ManageBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        // The bean travels as a Serializable extra under "bean", and the Demo constant is passed
        // through as given.
        DetailActivity.startWithBundle(context, Demo.FeerecordDetail2, bundle);
    }

    protected GoldHolder createGoldHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manage, parent, false);
        return new GoldHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createGoldHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done here directly, so onCreateItemHolder must only ever return GoldHolder.
        bindGoldHolder((GoldHolder) holder, position);
    }

    public void bindGoldHolder(GoldHolder holder, int position) {
        ManageBean bean = (ManageBean) getItem(position);
        // nickname shows real_name while name shows name. Empty or null fields show as blank text.
        holder.nickname.setText(TextUtils.isEmpty(bean.real_name) ? "" : bean.real_name);
        holder.day.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
        holder.money.setText(TextUtils.isEmpty(bean.money) ? "" : bean.money);
        holder.name.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        // Only status "0" gets a label. Calling "0".equals avoids a NullPointerException when
        // status is missing, and any other value leaves the view's text untouched.
        if ("0".equals(bean.status)) {
            holder.status.setText("待核算");
        }
    }

    class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nick_name)
        TextView nickname;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.money)
        TextView money;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
