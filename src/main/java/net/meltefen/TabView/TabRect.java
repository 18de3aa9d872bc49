/*
 * Plain holder for a rectangle's four edge coordinates.
 */
package net.meltefen.TabView;

public class TabRect {
    int left;
    int top;
    int right;
    int bottom;
}
