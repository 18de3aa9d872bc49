/*
 * Lists chosen LivePubRecrBean entries, each row showing a name and a headcount followed by "人".
 * setRecrResults fills the rows from the values of a selection map. The base-class hooks cast to
 * SetRecrResultHolder or LivePubRecrBean and delegate to typed methods, so every item must be a
 * LivePubRecrBean. onRecrResultItemClick has an empty body, so rows do nothing on tap unless a
 * subclass overrides it.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.LivePubRecrBean;

import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;

public class SetRecrResultAdapter extends BaseRecyclerAdapter {

    public SetRecrResultAdapter(Context context, RecyclerView recyclerView, List items) {
        super(context, recyclerView, items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createRecrResultHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecrResultHolder((SetRecrResultHolder) holder, position);
    }

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getRecrResultHolderView((SetRecrResultHolder) holder);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        onRecrResultItemClick(view, (SetRecrResultHolder) holder, (LivePubRecrBean) item, pos);
    }

    /**
     * Replaces the rows with the map's values, in the map's iteration order. A null map
     * leaves the current rows as they are; an empty map empties this list.
     */
    public void setRecrResults(Map<String, LivePubRecrBean> checkedRecrBeanMap) {
        if (checkedRecrBeanMap != null) {
            setItems(checkedRecrBeanMap.values());
        }
    }

    protected View getRecrResultHolderView(SetRecrResultHolder holder) {
        return null;
    }

    protected void onRecrResultItemClick(View view, SetRecrResultHolder holder, LivePubRecrBean item, int pos) {

    }

    protected SetRecrResultHolder createRecrResultHolder(ViewGroup p, int viewType) {
        // Inflated with attachToRoot false so the row gets the parent's layout params while
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_recr_result, p, false);
        return new SetRecrResultHolder(view);
    }

    public void bindRecrResultHolder(SetRecrResultHolder holder, int position) {
        LivePubRecrBean item = (LivePubRecrBean) getItem(position);
        holder.tvRecrName.setText(item.recr_name);
        // Unlike SetRecrAdapter, no default count is filled in here: an empty need_number shows
        // just "人".
        holder.tvRecrAdd.setText(item.need_number + "人");
    }

    /**
     * Static holder whose fields are package-private, so only code in this package can reach the
     * row's views.
     */
    static class SetRecrResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recr_name)
        TextView tvRecrName;
        @BindView(R.id.tv_recr_add)
        TextView tvRecrAdd;

        SetRecrResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SetRecrResultHolder.this, itemView);
        }
    }

}
