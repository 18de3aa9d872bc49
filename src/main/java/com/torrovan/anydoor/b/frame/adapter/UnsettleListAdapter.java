/*
 * Lists unsettled fee records in a RecyclerView, each row showing status, creation time, amount,
 * name and real name. Each call to setData replaces all rows with the contents of the given
 * UnsettleList. Tapping a row wraps that record's id in a FeerecordBean and opens DetailActivity
 * with Demo.FeerecordDetail, passing the bean in a Bundle under the key "bean".
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.bean.FeerecordBean;
import com.torrovan.anydoor.b.frame.entity.UnsettleList;
import com.torrovan.anydoor.b.frame.entity.UnsettleListData;
import com.torrovan.anydoor.app.util.Demo;

import java.util.ArrayList;
import java.util.List;

public class UnsettleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * The same list object is kept for the adapter's whole life; setData copies elements into it
     * rather than swapping the reference, so getItemCount never sees null here.
     */
    private List<UnsettleListData> list = new ArrayList<>();

    public UnsettleListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(UnsettleList data) {
        // Clearing before adding makes each call a full replace, so calling setData twice with the
        // same data still shows each record once.
        list.clear();
        list.addAll(data.getList());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fee_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnsettleListData bean = list.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (!TextUtils.isEmpty(bean.getStatus())) {
            // Appending "" turns the status into a String for the switch; codes "0", "-1" and "1"
            // each get their own label.
            switch (bean.getStatus()+"") {
                case "0":
                    viewHolder.status.setText("待结算");
                    break;
                case "-1":
                    viewHolder.status.setText("已失效");
                    break;
                case "1":
                    viewHolder.status.setText("已结算");
                    break;
            }
        } else {
            // A null or empty status clears the label, so a recycled holder does not keep the
            // previous row's status.
            viewHolder.status.setText("");
        }
        // Binding the current record into the holder's listener keeps clicks in step with recycled
        // rows.
        viewHolder.listener.setData(bean);
        // Null or empty values become "", so each of these text views is reset on every bind.
        viewHolder.day.setText(TextUtils.isEmpty(bean.getCreate_time())?"":bean.getCreate_time());
        viewHolder.money.setText(TextUtils.isEmpty(bean.getMoney())?"":bean.getMoney());
        viewHolder.name.setText(TextUtils.isEmpty(bean.getName())?"":bean.getName());
        viewHolder.nick_name.setText(TextUtils.isEmpty(bean.getReal_name())?"":bean.getReal_name());
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nick_name;
        private TextView name;
        private TextView status;
        private TextView day;
        private TextView money;
        private LinearLayout item_layout;
        private MyOnClickListener listener;

        private ItemViewHolder(View itemView) {
            super(itemView);
            nick_name = (TextView) itemView.findViewById(R.id.nick_name);
            name = (TextView) itemView.findViewById(R.id.name);
            status = (TextView) itemView.findViewById(R.id.status);
            day = (TextView) itemView.findViewById(R.id.day);
            money = (TextView) itemView.findViewById(R.id.money);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            // Created once per holder; onBindViewHolder swaps in the record currently shown.
            listener = new MyOnClickListener();
            item_layout.setOnClickListener(listener);

        }
    }

    class MyOnClickListener implements View.OnClickListener {
        UnsettleListData data;

        public void setData(UnsettleListData data){
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            // Only the id is copied into the bean; the detail screen gets nothing else from this
            // row.
            FeerecordBean bean =new FeerecordBean();
            bean.id=data.getId();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            DetailActivity.startWithBundle(activity, Demo.FeerecordDetail, bundle);
        }
    }
}
