/*
 * Shows grouped dates as one flat list: each InterviewResultsDate group becomes a year header row
 * followed by one row per date string. setData collects pages and then rebuilds the flat list from
 * all groups every time. Tapping a date row passes its text to the ItemCallBack given at
 * construction. Header rows cannot be clicked.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.entity.InterviewResultsAdapterDate;
import com.torrovan.anydoor.b.frame.entity.InterviewResultsDate;
import com.torrovan.anydoor.b.frame.entity.PageData;

import java.util.ArrayList;
import java.util.List;

public class InterviewResultsDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InterviewResultsDate> list = new ArrayList<>();
    private List<InterviewResultsAdapterDate> datelist = new ArrayList<>();
    private Activity activity;
    private ItemCallBack callBack;

    public InterviewResultsDateAdapter(Activity activity,ItemCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * 设置数据
     */
    public void setData(PageData<InterviewResultsDate> data){
        // Page 1 adopts the passed list, and later pages are appended to that same object before
        // the flat list is rebuilt.
        if(data.getPage() == 1){
            list = data.getList();
        }else {
            list.addAll(data.getList());
        }
        // The flat list is rebuilt in full on every call, so a group with year Y and values [a, b]
        // gives three rows: (Y, "0"), (a, "1"), (b, "1").
        datelist.clear();
        for(InterviewResultsDate interviewResultsDate : list){
            datelist.add(new InterviewResultsAdapterDate(interviewResultsDate.getYear(),"0"));
            for(String st : interviewResultsDate.getValue()){
                datelist.add(new InterviewResultsAdapterDate(st,"1"));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_interview_results_date,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InterviewResultsAdapterDate interviewResultsDate = datelist.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;

        // Type "0" rows are year headers, with text size 20, no clicks and the alpha colour
        // resource as background.
        if("0".equals(interviewResultsDate.getType())){
            itemViewHolder.date_tv.setTextSize(20);
            itemViewHolder.date_tv.setClickable(false);
            itemViewHolder.date_tv.setBackground(ContextCompat.getDrawable(activity,R.color.alpha));
        }else {
            // Date rows are clickable, with text size 14 on white, and the holder's listener gets
            // this row's date. A header row leaves the listener holding an earlier date, which
            // never reaches a click because clicks are switched off for that row.
            itemViewHolder.date_tv.setClickable(true);
            itemViewHolder.date_tv.setTextSize(14);
            itemViewHolder.date_tv.setBackground(ContextCompat.getDrawable(activity,R.color.white));
            itemViewHolder.listener.setDate(interviewResultsDate.getDate());
        }
        itemViewHolder.date_tv.setText(interviewResultsDate.getDate());
    }

    @Override
    public int getItemCount() {
        // Count the flattened rows, headers included, not the groups.
        if(datelist != null){
            return datelist.size();
        }
        return 0;
    }

    /**
     * 设置Item的回调
     */
    class MyOnClickListener implements View.OnClickListener {
        String date ;
        public void setDate(String date) {
            this.date = date;
        }
        @Override
        public void onClick(View view) {
            // Sends the date stored when this row was last bound as a date row.
            callBack.setDate(date);
        }
    }

    /**
     * 定义Item的回调接口
     */
    public interface ItemCallBack{
        void setDate(String date);
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView date_tv;
        private MyOnClickListener listener;

        private ItemViewHolder(View view) {
            super(view);
            date_tv = view.findViewById(R.id.date_tv);
            // One listener per holder; its date changes every time a date row is bound.
            listener = new MyOnClickListener();
            date_tv.setOnClickListener(listener);
        }
    }
}
