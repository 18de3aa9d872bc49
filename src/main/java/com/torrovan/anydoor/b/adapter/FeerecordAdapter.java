/*
 * Lists FeerecordBean rows with a status label, settle time, amount, item name and real name. A
 * row click passes the bean under "bean" to DetailActivity with Demo.FeerecordDetail. No
 * per-button listeners are set.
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
import com.torrovan.anydoor.b.bean.FeerecordBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeerecordAdapter extends BaseRecyclerAdapter {
    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        buildBeanArgs(view, (GoldHolder) holder, (FeerecordBean) item, position);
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
     * The list is raw; entries must be FeerecordBean, since onItemClick and bindHolder both cast
     * to it.
     */
    public FeerecordAdapter(Context context, RecyclerView rv, List datas) {
        super(context, rv, datas);
    }

    /**
     * The bundle is the only payload, and Demo.FeerecordDetail picks which detail screen is shown.
     */
    protected void buildBeanArgs(View view, GoldHolder holder, FeerecordBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        DetailActivity.startWithBundle(context, Demo.FeerecordDetail, bundle);
    }

    protected FeerecordAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_fee_record, parent, false);
        return new FeerecordAdapter.GoldHolder(v);
    }

    public void bindHolder(GoldHolder holder, int position) {
        FeerecordBean data = (FeerecordBean) getItem(position);

        // Status "1" shows the settled label and "-1" the expired one. An empty or null status
        // clears the text, while any other value sets nothing here.
        if(!TextUtils.isEmpty(data.status)){
            if (data.status.equals("1")) {
                holder.status.setText("已结算");
            }
            else if (data.status.equals("-1")) {
                holder.status.setText("已失效");
            }
        }else {
            holder.status.setText("");
        }
        // Settle time, amount and name fall back to blank text when empty or null.
        holder.day.setText(TextUtils.isEmpty(data.settle_time) ? "" : data.settle_time);
        holder.money.setText(TextUtils.isEmpty(data.paymoney) ? "" : data.paymoney);
        holder.name.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        holder.nickname.setText(data.real_name);

    }

    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.nick_name)
        TextView nickname;
        @BindView(R.id.name)
        TextView name;


        public GoldHolder(View itemView) {
            super(itemView);
            // ButterKnife assigns all five fields through FeerecordAdapter$GoldHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }


}
