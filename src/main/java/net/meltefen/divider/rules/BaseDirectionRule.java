/*
 * Default rule that allows every position and every side. Subclasses override one method or both
 * to narrow it.
 */
package net.meltefen.divider.rules;

import java.util.EnumSet;

import net.meltefen.divider.Direction;
import net.meltefen.divider.ItemPosition;

/**
 * 基础的分割线外观方向规则，全放开
 */
public class BaseDirectionRule implements DirectionRule {
    @Override
    public boolean isAllowed(ItemPosition itemPosition) {
        // 放开所有，不过滤
        return true;
    }

    /**
     * EnumSet.allOf builds a new set on each call.
     */
    @Override
    public EnumSet<Direction> getDirections(ItemPosition itemPosition) {
        // 放开所有方向
        return EnumSet.allOf(Direction.class);
    }
}
