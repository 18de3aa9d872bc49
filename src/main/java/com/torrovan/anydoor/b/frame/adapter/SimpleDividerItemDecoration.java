/*
 * Reserves a gap below every RecyclerView item and draws a divider drawable into that gap for each
 * visible child.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration  {
    private Drawable mDivider;
    private int mDividerHeight = 0;

    public SimpleDividerItemDecoration(Context context, int mDividerHeight) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.swipe_load_divider);
        this.mDividerHeight = mDividerHeight;
    }


    /**
     * A null drawable falls back to swipe_load_divider, the same drawable the first constructor
     * uses.
     */
    public SimpleDividerItemDecoration(Context context, Drawable mDivider, int mDividerHeight) {
        if (null == mDivider) {
            this.mDivider = ContextCompat.getDrawable(context, R.drawable.swipe_load_divider);
        } else {
            this.mDivider = mDivider;
        }
        this.mDividerHeight = mDividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the super call set: no space on the left, top or right, and
        // mDividerHeight pixels below every item; a height of 0 reserves nothing.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    /**
     * Runs after the children are drawn, so each divider lies on top of them inside the reserved
     * gap. A divider spans the parent's width inside its padding and starts below the child's
     * bottom margin: a child with bottom 200, bottom margin 4 and height 2 gets bounds from 204 to
     * 206.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
