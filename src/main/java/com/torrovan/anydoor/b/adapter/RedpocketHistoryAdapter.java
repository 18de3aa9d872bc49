/*
 * Lists red-packet history rows: each RedpocketBean fills an item_gold_detail row with its title,
 * creation time, amount and a claimed-of-total count, and tapping a row opens a detail screen for
 * that bean. The base-class hooks for creating, binding and clicking rows each cast to this
 * adapter's GoldHolder or RedpocketBean and delegate to a typed method. The list must therefore
 * hold only RedpocketBean items, or the casts throw ClassCastException.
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
import com.torrovan.anydoor.b.bean.RedpocketBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class RedpocketHistoryAdapter extends BaseRecyclerAdapter {

    public RedpocketHistoryAdapter(Context context, RecyclerView lt, List items) {
        super(context, lt, items);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        openRedpocketDetail(view, (GoldHolder) holder, (RedpocketBean) item, pos);
    }

    protected void openRedpocketDetail(View view, GoldHolder holder, RedpocketBean item, int pos) {
        Bundle bundle = new Bundle();
        // The whole bean travels under the key "bean", so RedpocketBean has to stay Serializable
        // and anything reading the bundle must use that key.
        bundle.putSerializable("bean", item);
        // Demo.RedpocketDetail is passed with the bundle to DetailActivity.startWithBundle.
        DetailActivity.startWithBundle(context, Demo.RedpocketDetail, bundle);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup p, int viewType) {
        return createRedpocketHolder(p, viewType);
    }

    protected GoldHolder createRedpocketHolder(ViewGroup p, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_detail, p, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRedpocketHolder((GoldHolder) holder, position);
    }

    public void bindRedpocketHolder(GoldHolder holder, int position) {
        RedpocketBean item = (RedpocketBean) getItem(position);
        // Null or empty text fields are turned into "" so a recycled row never keeps the previous
        // bean's text.
        holder.type.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        holder.time.setText(TextUtils.isEmpty(item.createtime) ? "" : item.createtime);
        holder.fee.setText(TextUtils.isEmpty(item.money) ? "" : item.money);
        // An empty or null get leaves the count blank; otherwise it reads "已领取" + get + "/" +
        // count + "个", e.g. get "2" and count 5 give "已领取2/5个".
        holder.money.setText(TextUtils.isEmpty(item.get) ? "" : ( "已领取" + item.get + "/" + item.count + "个"));
    }

    class GoldHolder extends RecyclerView.ViewHolder {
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
