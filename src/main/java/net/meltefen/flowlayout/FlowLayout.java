/*
 * Arranges the children in rows. flow walks the children in order and moves right by each child's
 * width plus margins; it starts a new row when the next child would pass the right padding.
 * onMeasure runs flow to measure the children and find the total height. onLayout runs it again
 * over the laid-out width and places the children using the sizes measured earlier, so layout
 * depends on a prior measure pass. The layout-param overrides make sure every child carries
 * MarginLayoutParams, which flow casts to.
 */
package net.meltefen.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one no longer fits.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The measured width is the spec's size whatever its mode; only the height follows the
        // content, resolved against the height spec.
        int height = flow(widthMeasureSpec, heightMeasureSpec, width, false);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No specs are needed here because children are not measured again, only placed by their
        // measured sizes.
        flow(0, 0, r - l, true);
    }

    /**
     * Measures (layout false) or places (layout true) the children; returns the height used.
     */
    private int flow(int widthSpec, int heightSpec, int width, boolean layout) {
        // rowHeight tracks the tallest child, margins included, in the current row; that is how
        // far y moves when a row wraps.
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are neither measured nor placed.
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!layout) {
                measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > left padding check keeps a child wider than the row on a row of its own
            // instead of wrapping before it. Example: with right=300, x=250 and w=80 the child
            // wraps, while on an empty row it stays and overflows.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the bottom of the last row plus the bottom padding. With no visible
        // children it is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
