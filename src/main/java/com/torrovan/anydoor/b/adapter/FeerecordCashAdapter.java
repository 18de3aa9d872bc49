/*
 * Lists FeerecordCashBean rows showing user name, creation time, amount and a status label.
 * Clicking a row bundles the bean under "bean" and opens DetailActivity with
 * Demo.FeerecordCashDetail. The holder's fields are filled by ButterKnife in its constructor, and
 * binding only reads the bean into them.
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
import com.torrovan.anydoor.b.bean.FeerecordCashBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeerecordCashAdapter extends BaseRecyclerAdapter {
    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        buildBeanArgs(view, (GoldHolder) holder, (FeerecordCashBean) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoldHolder) holder, position);
    }

    /**
     * The list is raw; entries must be FeerecordCashBean, since both the click path and the bind
     * path cast to it.
     */
    public FeerecordCashAdapter(Context context, RecyclerView rv, List datas) {
        super(context, rv, datas);
    }

    protected void buildBeanArgs(View view, GoldHolder holder, FeerecordCashBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        DetailActivity.startWithBundle(context, Demo.FeerecordCashDetail, bundle);
    }

    protected FeerecordCashAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView attaches the row.
        View v = LayoutInflater.from(context).inflate(R.layout.item_fee_recordcash, parent, false);
        return new FeerecordCashAdapter.GoldHolder(v);
    }

    public void bindHolder(GoldHolder holder, int position) {
        FeerecordCashBean data = (FeerecordCashBean) getItem(position);
        // User name, time and amount fall back to blank text when empty or null.
        holder.username.setText(TextUtils.isEmpty(data.user_name) ? "" : data.user_name);
        holder.day.setText(TextUtils.isEmpty(data.create_time) ? "" : data.create_time);
        holder.money.setText(TextUtils.isEmpty(data.money) ? "" : data.money);
        // Status "0" shows pending, "1" paid out and "-1" refused. equals is called on status
        // itself, so status must be non-null. Any other value leaves the fee text as it was.
        if(data.status.equals("0")){
            holder.fee.setText("待处理");
        }else if(data.status.equals("1")){
            holder.fee.setText("已打款");
        }else if(data.status.equals("-1")){
            holder.fee.setText("已拒绝");
        }

    }

    class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView username;
        @BindView(R.id.tv_gold_detail_fee)
        TextView fee;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.money)
        TextView money;


        public GoldHolder(View itemView) {
            super(itemView);
            // Fills username, fee, day and money through
            // FeerecordCashAdapter$GoldHolder_ViewBinding.
            ButterKnife.bind(this, itemView);


        }
    }
}
