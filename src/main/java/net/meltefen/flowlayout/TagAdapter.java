/*
 * Holds an array of items and builds one view per item for a TagFlowLayout. A null array counts as
 * zero items.
 */
package net.meltefen.flowlayout;

import android.view.View;

/**
 * Supplies the tag views of a TagFlowLayout.
 */
public abstract class TagAdapter<T> {
    private final T[] data;

    public TagAdapter(T[] data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.length;
    }

    public T getItem(int position) {
        return data[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
