/*
 * Adds a gap of a fixed pixel size between neighbouring RecyclerView items and fills it with one
 * colour. getItemOffsets reserves the gap before each item except the first. onDraw calls it again
 * for each child so that it paints exactly that area.
 */
package net.meltefen.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured gap of a fixed size between neighbouring items, along the list's orientation.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final Rect gap = new Rect();

    private DividerDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first because onDraw reuses one Rect across all children.
        outRect.set(0, 0, 0, 0);
        // Every item but the first gets the gap on the side facing the item before it.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Layout managers that are not linear are treated as vertical and not reversed.
        boolean horizontal = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        boolean reverse = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
        // In a reversed list the earlier item lies on the other side: a vertical list with size 2
        // gets top 2, or bottom 2 when reversed.
        if (horizontal) {
            outRect.set(reverse ? 0 : size, 0, reverse ? size : 0, 0);
        } else {
            outRect.set(0, reverse ? 0 : size, 0, reverse ? size : 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(gap, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Only sides with a non-zero offset have area, so each child paints a single strip;
            // the side strips also span the top and bottom gaps to cover the corners.
            c.drawRect(l - gap.left, t - gap.top, l, b + gap.bottom, paint);
            c.drawRect(l, t - gap.top, r, t, paint);
            c.drawRect(r, t - gap.top, r + gap.right, b + gap.bottom, paint);
            c.drawRect(l, b, r, b + gap.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Without colorRes the colour stays 0, which is fully transparent; the default size is
         * 1px.
         */
        private int color, size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorRes(@ColorRes int color) {
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder sizeRes(@DimenRes int size) {
            this.size = context.getResources().getDimensionPixelSize(size);
            return this;
        }

        /**
         * In pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, size);
        }
    }
}
