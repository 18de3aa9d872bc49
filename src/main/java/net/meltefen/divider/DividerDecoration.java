/*
 * Asks the provider's rule which sides of each item get a divider. getItemOffsets widens the
 * item's insets by the divider width on the west and east sides and by its height on the north and
 * south sides. onDraw paints the drawable in those strips beside each visible child, and it also
 * paints the four corners. Both methods go through directions, so the space reserved and the lines
 * drawn follow the same rule. An item without an adapter position gets neither.
 */
package net.meltefen.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.EnumSet;

/**
 * Reserves room for and draws the provider's divider on the sides its rule allows.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final DividerProvider provider;

    public DividerDecoration(DividerProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns an empty set when the view has no adapter position or when the rule does not allow
     * the item, so such views get no offset and no line.
     */
    private EnumSet<Direction> directions(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return EnumSet.noneOf(Direction.class);
        }
        // The total count comes from the RecyclerView state, so ItemPosition can tell whether this
        // item sits in the last row or column.
        ItemPosition item = new ItemPosition(parent.getLayoutManager(), position, state.getItemCount());
        return provider.rule.isAllowed(item) ? provider.rule.getDirections(item) : EnumSet.noneOf(Direction.class);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        EnumSet<Direction> d = directions(view, parent, state);
        int w = provider.divider.width(), h = provider.divider.height();
        // Only the four sides reserve space. Corner directions are drawn outside the child's
        // corner and reserve nothing here.
        outRect.set(d.contains(Direction.WEST) ? w : 0, d.contains(Direction.NORTH) ? h : 0,
                d.contains(Direction.EAST) ? w : 0, d.contains(Direction.SOUTH) ? h : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int w = provider.divider.width(), h = provider.divider.height();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The translation is added so that the dividers move with a child while it is
            // translated.
            int l = child.getLeft() + (int) child.getTranslationX(), t = child.getTop() + (int) child.getTranslationY();
            int r = l + child.getWidth(), b = t + child.getHeight();
            for (Direction d : directions(child, parent, state)) {
                // North and south strips span the child's width. East-side strips start at its
                // right edge, and west-side ones end at its left edge, each one divider width
                // wide. Example: with l=10, r=110 and w=2, EAST runs from 110 to 112 and WEST from
                // 8 to 10.
                int left = d == Direction.NORTH || d == Direction.SOUTH ? l : d == Direction.EAST || d == Direction.NORTH_EAST || d == Direction.SOUTH_EAST ? r : l - w;
                int right = d == Direction.NORTH || d == Direction.SOUTH ? r : left + w;
                // The vertical edges follow the same pattern: east and west span the child's
                // height, south-side strips start at its bottom, and north-side ones end at its
                // top, each one divider height tall.
                int top = d == Direction.WEST || d == Direction.EAST ? t : d == Direction.SOUTH || d == Direction.SOUTH_WEST || d == Direction.SOUTH_EAST ? b : t - h;
                int bottom = d == Direction.WEST || d == Direction.EAST ? b : top + h;
                provider.divider.drawable.setBounds(left, top, right, bottom);
                provider.divider.drawable.draw(c);
            }
        }
    }
}
