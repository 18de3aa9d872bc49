/*
 * Shows a two-level city picker in a RecyclerView. Row 0 is a header with the current city, and
 * each later row is one CityData group showing its letter and a GridView of its cities. Callers
 * set the current city and the group list separately, and each setter refreshes the whole list.
 * The caller's one click listener is shared by the header text and by every grid adapter, so the
 * caller has to tell those clicks apart itself.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.entity.CityData;

import java.util.ArrayList;

public class IntentionCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private String cityStr;
    private ArrayList<CityData> cityList;
    private Context context;
    private View.OnClickListener onClickListener;

    public IntentionCityAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setCity(final String cityStr){
        this.cityStr = cityStr;
        notifyDataSetChanged();
    }

    public void setCityList(final ArrayList<CityData> cityList){
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a city group.
        switch (position){
            case 0:
                return TYPE_HEADER;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_HEADER:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intention_city_header,parent,false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intention_city,parent,false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int position) {
        switch (getItemViewType(position)){
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder)viewHolder;
                // A null or empty city leaves whatever text the header layout already shows.
                if(!TextUtils.isEmpty(cityStr)){
                    headerViewHolder.cityTv.setText(cityStr);
                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
                // Positions are shifted by one for the header, so position 3 reads cityList index
                // 2.
                CityData cityData = cityList.get(position-1);
                itemViewHolder.letterTv.setText(cityData.getLetter());
                // The grid adapter belongs to the holder and is reused; it gets this group's
                // cities and is set on the GridView again each time the holder is rebound.
                itemViewHolder.adapter.setCityList(cityData.getCity());
                itemViewHolder.gridView.setAdapter(itemViewHolder.adapter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no list set yet the count is 0, so even the header is hidden; an empty list gives
        // 1, the header alone.
        if(cityList != null){
            return cityList.size()+1;
        }
        return 0;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView cityTv;
        private HeaderViewHolder(View view) {
            super(view);
            cityTv = view.findViewById(R.id.city_tv);
            cityTv.setOnClickListener(onClickListener);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView letterTv;
        private GridView gridView;
        private IntentionCityGridViewAdapter adapter;
        private ItemViewHolder(View view) {
            super(view);
            letterTv = view.findViewById(R.id.letter_tv);
            gridView = view.findViewById(R.id.gridView);
            // Each holder builds its own grid adapter once, using the shared click listener.
            adapter = new IntentionCityGridViewAdapter(context,onClickListener);
            gridView.setAdapter(adapter);
        }
    }
}
