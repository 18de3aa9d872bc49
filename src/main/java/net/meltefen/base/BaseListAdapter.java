/*
 * ListView adapter that keeps one list of items, reports its size and items, and leaves building
 * each row to subclasses through getItemView, which receives a LayoutInflater for the adapter's
 * context.
 */
package net.meltefen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter基类
 *
 * @param <E> 数据类型
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected Context context;
    /**
     * Held by reference: setItems clears and refills this same list, so a list passed to the
     * constructor is changed in place.
     */
    private List<E> items;

    public List<E> getItems() {
        return items;
    }

    public BaseListAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public E getItem(int position) {
        // With no list it returns null; otherwise List.get throws for a position outside the list.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(LayoutInflater.from(context), position, convertView, parent);
    }

    /**
     * A null or empty list leaves the adapter empty, and notifyDataSetChanged is called in every
     * case.
     */
    public void setItems(List<E> list) {
        if (this.items == null) {
            items = new ArrayList<E>();
        }
        items.clear();
        if (list != null && list.size() != 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回itemView {@link BaseAdapter#getView(int, View, ViewGroup)}
     */
    public abstract View getItemView(LayoutInflater inflater, int position,
                                     View convertView, ViewGroup parent);

}
