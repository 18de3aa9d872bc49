/*
 * Shows quota records, one row per QuotaData with its month, quota and used quota as text. setData
 * starts over on page 1 and appends later pages.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.QuotaData;

import java.util.ArrayList;
import java.util.List;

public class QuotaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QuotaData> list = new ArrayList<>();
    private Activity activity;

    public QuotaListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(PageData<QuotaData> data){
        if(data.getPage() == 1){
            // Page 1 adopts the passed list itself as the backing list, and later pages are added
            // to that same object.
            list = data.getList();
        }else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_quota_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuotaData quotaData = list.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        // The month goes in name_tv, the quota in state_tv and the used quota in time_tv, each
        // shown as given.
        itemViewHolder.nameTv.setText(quotaData.getMonth());
        itemViewHolder.stateTv.setText(quotaData.getQuota());
        itemViewHolder.timeTv.setText(quotaData.getUsed_quota());
    }

    @Override
    public int getItemCount() {
        // A null backing list, which page 1 can set, counts as no rows.
        if(list != null){
            return list.size();
        }
        return 0;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView nameTv,stateTv,timeTv;
        private RelativeLayout item_rl;
        private ItemViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.name_tv);
            stateTv = view.findViewById(R.id.state_tv);
            timeTv = view.findViewById(R.id.time_tv);
            item_rl = view.findViewById(R.id.item_rl);
        }
    }
}
