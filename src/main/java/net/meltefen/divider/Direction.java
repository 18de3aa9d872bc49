package net.meltefen.divider;

/**
 * The sides and corners of an item on which a divider can be drawn.
 */
public enum Direction {
    NORTH_WEST, NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST
}
