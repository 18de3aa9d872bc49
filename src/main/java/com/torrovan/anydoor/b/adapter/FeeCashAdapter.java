/*
 * Lists ReturnListBean rows showing real name, item name and amount paid. A row click bundles the
 * bean under "bean" and opens DetailActivity with Demo.FeeDetail. Each bind also hands the row's
 * btngetVerify view and its holder to the base adapter's bindClickListener.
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
import com.torrovan.anydoor.b.bean.ReturnListBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeeCashAdapter extends BaseRecyclerAdapter {
    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        buildBeanArgs(view, (GoldHolder) holder, (ReturnListBean) item, position);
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
     * The list is raw, so every entry must be a ReturnListBean: both the click path and the bind
     * path cast to it.
     */
    public FeeCashAdapter(Context context, RecyclerView rv, List datas) {
        super(context, rv, datas);
    }

    protected void buildBeanArgs(View view, GoldHolder holder, ReturnListBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        DetailActivity.startWithBundle(context, Demo.FeeDetail, bundle);
    }

    protected FeeCashAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_fee_cash, parent, false);
        return new FeeCashAdapter.GoldHolder(v);
    }

    public void bindHolder(GoldHolder holder, int position) {
        ReturnListBean data = (ReturnListBean) getItem(position);
        // Empty or null fields show as blank text, so a recycled row keeps nothing from its
        // previous bean.
        holder.nickname.setText(TextUtils.isEmpty(data.real_name) ? "" : data.real_name);
        holder.money.setText(TextUtils.isEmpty(data.paymoney) ? "" : data.paymoney);
        holder.name.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        // Done on each bind with the holder currently showing this position; what a tap then does
        // is decided in the base adapter.
        bindClickListener(holder.btngetVerify, holder);

    }

    public class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.btn_getVerify)
        public TextView btngetVerify;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
