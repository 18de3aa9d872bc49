/*
 * Draws only a bottom line under items outside the last row, so no divider sits below the final
 * row.
 */
package net.meltefen.divider.rules;

import java.util.EnumSet;

import net.meltefen.divider.Direction;
import net.meltefen.divider.ItemPosition;

/**
 * 是否需要显示分割线的规则性判断逻辑
 */
public class NotBottomRule extends BaseDirectionRule {
    /**
     * Items in the last row are rejected whatever their column.
     */
    @Override
    public boolean isAllowed(ItemPosition itemPosition) {
        // 只排除底部的项
        return !itemPosition.isLastRow();
    }

    @Override
    public EnumSet<Direction> getDirections(ItemPosition itemPosition) {
        // 只画下边框
        return EnumSet.of(Direction.SOUTH);
    }
}
