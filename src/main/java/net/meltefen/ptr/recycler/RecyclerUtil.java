package net.meltefen.ptr.recycler;

import android.support.v7.widget.RecyclerView;

public class RecyclerUtil {
    /**
     * The holder's position in the data, not counting the header views of a LoadStateAdapter.
     */
    public static int getPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof LoadStateAdapter ? position - ((LoadStateAdapter) adapter).getHeaderCount() : position;
    }
}
