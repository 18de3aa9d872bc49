/*
 * Lists AlipayBean accounts, each row showing the account (blank when null or empty) beside the
 * fixed texts "到账账户" and "删除". Rows come from item_zhifubao, and bindHolder hands both the delete
 * text and the xuan layout to the base adapter's bindClickListener. Clicks delivered to
 * onItemClick are cast to ZhifuViewHolder and AlipayBean and passed on to onBindItem.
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

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.AlipayBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class AlipayAdapter extends BaseRecyclerAdapter {


    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        onBindItem(view, (ZhifuViewHolder) holder, (AlipayBean) item, position);
    }

    protected void onBindItem(View view, ZhifuViewHolder holder, AlipayBean bean, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected ZhifuViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the RecyclerView's layout
        // params while RecyclerView adds the row itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_zhifubao, parent, false);
        return new ZhifuViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ZhifuViewHolder) holder, position);
    }

    public void bindHolder(ZhifuViewHolder holder, int position) {
        // The constructor takes a raw List, so every element must be an AlipayBean or this cast
        // throws ClassCastException.
        AlipayBean item = (AlipayBean) getItem(position);
        holder.count.setText(TextUtils.isEmpty(item.account) ? "" : item.account);
        holder.daozhang.setText("到账账户");
        holder.delete.setText("删除");
        bindClickListener(holder.delete, holder);
        bindClickListener(holder.xuan, holder);
    }

    public AlipayAdapter(Context context, RecyclerView recyclerView, List datas) {
        super(context, recyclerView, datas);
    }

    /**
     * Static, so holders keep no reference to the adapter. count is package-private while the
     * other three fields are public.
     */
    public static class ZhifuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.daozhang)
        public TextView daozhang;
        @BindView(R.id.delete_text)
        public TextView delete;
        @BindView(R.id.xuan)
        public LinearLayout xuan;

        ZhifuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
