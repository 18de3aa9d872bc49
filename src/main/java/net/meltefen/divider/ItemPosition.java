package net.meltefen.divider;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Where an item stands in its list or grid: adapter position, and whether it is on the first or
 * last row or column.
 */
public class ItemPosition {
    private final int position;
    private final boolean firstRow, lastRow, firstColumn, lastColumn;

    ItemPosition(RecyclerView.LayoutManager manager, int position, int count) {
        this.position = position;
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        boolean vertical = !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        // line: the row of a vertical list (the column of a horizontal one); cell: its place across.
        int line = position / span, cell = position % span;
        boolean firstLine = line == 0, lastLine = line == (count - 1) / span;
        boolean firstCell = cell == 0, lastCell = cell == span - 1 || position == count - 1;
        firstRow = vertical ? firstLine : firstCell;
        lastRow = vertical ? lastLine : lastCell;
        firstColumn = vertical ? firstCell : firstLine;
        lastColumn = vertical ? lastCell : lastLine;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFirstRow() {
        return firstRow;
    }

    public boolean isLastRow() {
        return lastRow;
    }

    public boolean isFirstColumn() {
        return firstColumn;
    }

    public boolean isLastColumn() {
        return lastColumn;
    }
}
