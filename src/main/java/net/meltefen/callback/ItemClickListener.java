/*
 * Reports a tap on a RecyclerView row, with its view, holder, bound item and position.
 */
package net.meltefen.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemClickListener<T, VH extends RecyclerView.ViewHolder> {
    void onHolderItemClick(View itemView, VH holder, T item, int position);
}
