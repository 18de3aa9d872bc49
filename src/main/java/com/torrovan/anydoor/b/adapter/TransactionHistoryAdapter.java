/*
 * Lists TransactionBean records in the item_gold_detail rows that RedpocketHistoryAdapter also
 * uses, showing title, time, a fixed success label and the amount. Tapping a row opens a detail
 * screen for that record. The hooks cast to GoldHolder or TransactionBean and delegate to typed
 * methods, so the list must hold only TransactionBean items.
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
import com.torrovan.anydoor.b.bean.TransactionBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class TransactionHistoryAdapter extends BaseRecyclerAdapter {

    public TransactionHistoryAdapter(Context context, RecyclerView lt, List items) {
        super(context, lt, items);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        openTransactionDetail(view, (GoldHolder) holder, (TransactionBean) item, pos);
    }

    protected void openTransactionDetail(View view, GoldHolder holder, TransactionBean item, int pos) {
        Bundle bundle = new Bundle();
        // The bean travels whole under the key "bean" together with Demo.TransactionDetail, so
        // TransactionBean has to stay Serializable.
        bundle.putSerializable("bean", item);
        DetailActivity.startWithBundle(context, Demo.TransactionDetail, bundle);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup p, int viewType) {
        return createTransactionHolder(p, viewType);
    }

    protected GoldHolder createTransactionHolder(ViewGroup p, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_detail, p, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTransactionHolder((GoldHolder) holder, position);
    }

    public void bindTransactionHolder(GoldHolder holder, int position) {
        TransactionBean item = (TransactionBean) getItem(position);
        holder.type.setText(TextUtils.isEmpty(item.trans_title) ? "" : item.trans_title);
        holder.time.setText(TextUtils.isEmpty(item.trans_time) ? "" : item.trans_time);
        // The status column always reads "交易成功"; no field of the bean is consulted for it.
        holder.fee.setText("交易成功");
        // Unlike the title and time, the amount gets no empty check and shows exactly what
        // trans_amount holds.
        holder.money.setText(item.trans_amount);
    }

    /**
     * Inner holder binding the same four ids as RedpocketHistoryAdapter's GoldHolder;
     * ButterKnife.bind locates TransactionHistoryAdapter$GoldHolder_ViewBinding by name.
     */
    class GoldHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_gold_detail_type)
        TextView type;
        @BindView(R.id.tv_gold_detail_time)
        TextView time;
        @BindView(R.id.tv_gold_detail_fee)
        TextView fee;
        @BindView(R.id.tv_gold_money)
        TextView money;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(GoldHolder.this, itemView);
        }
    }

}
