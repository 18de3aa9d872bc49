/*
 * Shows a checklist of RecruitBean postings, marking each one whose id is a key in a map of
 * selected LivePubRecrBean details with a checked icon and its headcount. setRecrDetails supplies
 * that map and must be called before the first bind, since binding queries it for every row. Each
 * base-class hook casts to SetRecrHolder or RecruitBean and delegates to a typed method.
 * onRecrItemClick has an empty body, so any click behaviour for rows comes only from a subclass
 * override.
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
import com.torrovan.anydoor.b.bean.LivePubRecrBean;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;

public class SetRecrAdapter extends BaseRecyclerAdapter {

    /**
     * Selected details keyed by RecruitBean id; stored by reference, so edits made to the caller's
     * map show up in rows bound afterwards.
     */
    private Map<String, LivePubRecrBean> recrDetails;

    public SetRecrAdapter(Context context, RecyclerView recyclerView, List items) {
        super(context, recyclerView, items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createRecrHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecrHolder((SetRecrHolder) holder, position);
    }

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getRecrHolderView((SetRecrHolder) holder);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        onRecrItemClick(view, (SetRecrHolder) holder, (RecruitBean) item, pos);
    }

    public void setRecrDetails(Map<String, LivePubRecrBean> recrDetails) {
        this.recrDetails = recrDetails;
    }

    protected View getRecrHolderView(SetRecrHolder holder) {
        return null;
    }

    protected void onRecrItemClick(View view, SetRecrHolder holder, RecruitBean item, int pos) {

    }

    protected SetRecrHolder createRecrHolder(ViewGroup p, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_recr, p, false);
        return new SetRecrHolder(view);
    }

    public void bindRecrHolder(SetRecrHolder holder, int position) {
        RecruitBean item = (RecruitBean) getItem(position);
        holder.tvRecrName.setText(item.name);
        // City and district are joined inside parentheses, e.g. city "A" and district "B" give "(A
        // B)".
        String city = "(" + item.work_addr_city + " " + item.work_addr_district + ")";
        holder.tvRecrCity.setText(city);
        // A row counts as selected only if its id is a key of recrDetails; the icon is set in both
        // branches so a recycled holder never keeps the previous row's state.
        if (recrDetails.keySet().contains(item.id)) {
            holder.tvRecrName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_checked, 0, 0, 0);
            LivePubRecrBean recrBean = recrDetails.get(item.id);
            // A selected posting with an empty need_number shows the default "50人" instead of a
            // blank count; otherwise its need_number is followed by "人".
            if (TextUtils.isEmpty(recrBean.need_number)) {
                holder.tvRecrAdd.setText("50人");
            } else {
                holder.tvRecrAdd.setText(recrBean.need_number + "人");
            }
        } else {
            // This branch also clears the selected flag and the count text, because holders are
            // recycled and would otherwise keep a previously checked row's values.
            holder.tvRecrName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_checkbox, 0, 0, 0);
            holder.tvRecrName.setSelected(false);
            holder.tvRecrAdd.setText("");
        }
        // Both the name and the count view are handed to bindClickListener with the holder on
        // every bind, not once at creation.
        bindClickListener(holder.tvRecrName, holder);
        bindClickListener(holder.tvRecrAdd, holder);
    }

    /**
     * Static with public fields, so code outside the adapter can read a row's views; ButterKnife
     * fills them in the constructor.
     */
    public static class SetRecrHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recr_name)
        public TextView tvRecrName;
        @BindView(R.id.tv_recr_city)
        public TextView tvRecrCity;
        @BindView(R.id.tv_recr_add)
        public TextView tvRecrAdd;

        SetRecrHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SetRecrHolder.this, itemView);
        }
    }

}
