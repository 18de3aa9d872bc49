/*
 * Fills a FlowLayout from a TagAdapter. It drops every existing child, then adds one view per
 * adapter item in position order, so a second call rebuilds the tags from scratch.
 */
package net.meltefen.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout whose children are the views of a TagAdapter.
 */
public class TagFlowLayout<T> extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
