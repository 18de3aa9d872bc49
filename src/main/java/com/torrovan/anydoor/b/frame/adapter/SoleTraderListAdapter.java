/*
 * Shows a paged list of sole-trader records in a RecyclerView, one row per record with name,
 * status label and creation time. The hosting activity feeds pages through setData(PageData): page
 * 1 replaces the rows and later pages append to them. Tapping a row opens
 * SoleTraderDetailsActivity for that record's id through startActivityForResult. setData(String)
 * lets the caller then set that record's status to "1" and redraw.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.SoleTraderDetailsActivity;
import com.torrovan.anydoor.b.frame.activity.SoleTraderListActivity;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderListData;

import java.util.ArrayList;
import java.util.List;

public class SoleTraderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 before the first page arrives; page 1 swaps in the page's
     * own list object, and later pages append into that object.
     */
    private List<SoleTraderListData> list = new ArrayList<>();


    public SoleTraderListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(PageData<SoleTraderListData> data) {
        // Page 1 means a fresh load, so earlier rows are dropped; page 2 and later add their rows
        // after the ones already shown.
        if (data.getPage()==1){
            list=data.getList();
        }else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sole_trader_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoleTraderListData data = list.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.nameTv.setText(data.getName());
        String status = "";
        // Status codes "0" to "4" each map to a fixed label; any other code matches no case and
        // leaves the label as the empty string.
        switch (data.getStatus()) {
            case "0":
                status = "未注册";
                break;
            case "1":
                status = "注册中";
                break;
            case "2":
                status = "注册已完成";
                break;
            case "3":
                status = "注销申请中";
                break;
            case "4":
                status = "已注销";
                break;
        }
        viewHolder.stateTv.setText(status);
        viewHolder.timeTv.setText(data.getCreate_time_format());
        // Holders are recycled, so each bind points the holder's single listener at the current
        // row's id; a click then opens the record now on screen, not the one first bound to this
        // holder.
        viewHolder.onClickListener.setId(data.getId());
    }

    @Override
    public int getItemCount() {
        // Guards a null list, which can only come from a page-1 PageData whose list is null.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView stateTv;
        private TextView timeTv;
        private RelativeLayout item_rl;
        private MyOnClickListener onClickListener;

        private ItemViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            // One listener per holder, created once here and retargeted on every bind.
            onClickListener = new MyOnClickListener();
            item_rl.setOnClickListener(onClickListener);
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity, SoleTraderDetailsActivity.class);
            intent.putExtra("id", id);
            // Uses the list activity's request code so the details screen's result returns to
            // SoleTraderListActivity.
            activity.startActivityForResult(intent,SoleTraderListActivity.REQUEST_CODE);
        }
    }

    public void setData(String id) {
        // Sets status "1" on every row whose id equals the given one, not only the first, then
        // redraws the whole list; an id with no match changes nothing but still triggers the
        // refresh.
        for (SoleTraderListData data : list
                ) {
            if (data.getId().equals(id)) {
                data.setStatus("1");
            }
        }
        notifyDataSetChanged();
    }
}
