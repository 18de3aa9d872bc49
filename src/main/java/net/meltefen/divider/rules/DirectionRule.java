/*
 * Two questions asked for each item position: whether a divider is drawn at all, and on which
 * sides.
 */
package net.meltefen.divider.rules;

import java.util.EnumSet;

import net.meltefen.divider.Direction;
import net.meltefen.divider.ItemPosition;

/**
 * 分割线方向的判断逻辑
 */
public interface DirectionRule {
    boolean isAllowed(ItemPosition itemPosition);

    EnumSet<Direction> getDirections(ItemPosition itemPosition);
}
