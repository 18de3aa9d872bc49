/*
 * Allows every position, but returns only the sides that lie on the grid's outer border, so a
 * fully inner item gets an empty set.
 */
package net.meltefen.divider.rules;

import java.util.Arrays;
import java.util.EnumSet;

import net.meltefen.divider.Direction;
import net.meltefen.divider.ItemPosition;

/**
 * 限制分割线外观方向在边缘的规则
 */
public class EdgeDirectionRule extends BaseDirectionRule {
    @Override
    public EnumSet<Direction> getDirections(ItemPosition itemPosition) {
        // 根据位置，放开相应的方向
        EnumSet<Direction> ret = EnumSet.noneOf(Direction.class);
        // The four checks are independent, and the set drops duplicates. For example, a top-left
        // item gets NORTH_WEST, NORTH, NORTH_EAST, SOUTH_WEST and WEST, and NORTH_WEST is added
        // twice without harm.
        if (itemPosition.isFirstRow()) {
            ret.addAll(Arrays.asList(Direction.NORTH_WEST, Direction.NORTH, Direction.NORTH_EAST));
        }
        if (itemPosition.isLastRow()) {
            ret.addAll(Arrays.asList(Direction.SOUTH_WEST, Direction.SOUTH, Direction.SOUTH_EAST));
        }
        if (itemPosition.isFirstColumn()) {
            ret.addAll(Arrays.asList(Direction.SOUTH_WEST, Direction.WEST, Direction.NORTH_WEST));
        }
        if (itemPosition.isLastColumn()) {
            ret.addAll(Arrays.asList(Direction.NORTH_EAST, Direction.EAST, Direction.SOUTH_EAST));
        }
        return ret;
    }
}
