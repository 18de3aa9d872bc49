/*
 * Fills a grid with one Button per city name. setCityList replaces the whole list and redraws, and
 * every Button shares the single listener passed in, which receives the tapped Button as its view.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

/**
 * The cities of one letter, one Button each; a tap goes to the listener with the Button.
 */
public class IntentionCityGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final View.OnClickListener onClickListener;
    /**
     * Null until setCityList is called; getCount treats null as zero rows, so the grid stays
     * empty.
     */
    private List<String> cityList;

    public IntentionCityGridViewAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check here; the grid only asks for positions below
        // getCount.
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a Button, and its text and listener are set again each time
        // so it never keeps an earlier city.
        Button button = convertView == null ? new Button(context) : (Button) convertView;
        button.setText(cityList.get(position));
        button.setOnClickListener(onClickListener);
        return button;
    }
}
