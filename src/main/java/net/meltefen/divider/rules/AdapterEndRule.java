/*
 * Draws a divider only under real data rows of an auto-loading list, and only on the bottom side.
 * The adapter is read from the view once, when the rule is built.
 */
package net.meltefen.divider.rules;

import java.util.EnumSet;

import net.meltefen.divider.Direction;
import net.meltefen.divider.ItemPosition;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.ptr.recycler.LoadStateAdapter;

/**
 * 限定分割线只在有效内容、但非最后一项的位置时显示
 */
public class AdapterEndRule extends BaseDirectionRule {
    /**
     * Set once in the constructor, so this rule keeps checking the adapter the view held at that
     * moment.
     */
    private final LoadStateAdapter adapter;

    /**
     * Throws if the view has no adapter yet, so the adapter must be set before this rule is built.
     */
    public AdapterEndRule(AutoLoadRecyclerView recyclerView) {
        adapter = recyclerView.getOutAdapter();
        if (adapter == null) {
            throw new RuntimeException("The recyclerView does not set an adapter!");
        }
    }

    @Override
    public boolean isAllowed(ItemPosition itemPosition) {
        // For example, index 4 passes only if item 4 is data and item 5 is not the footer, so the
        // row just above the footer gets no line.
        int index = itemPosition.getPosition();
        // 排除非正常数据项，以及列表最后一个数据项
        return !adapter.isNonDataItem(index) && !adapter.isFooterItem(index + 1);
    }

    @Override
    public EnumSet<Direction> getDirections(ItemPosition itemPosition) {
        // 只画下边框
        return EnumSet.of(Direction.SOUTH);
    }
}
