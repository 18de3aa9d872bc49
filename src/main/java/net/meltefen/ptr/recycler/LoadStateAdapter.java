/*
 * Puts the header views held by the AutoLoadRecyclerView first, then an inner adapter's rows, then
 * one text footer, and maps positions and view types between the two. Any change the inner adapter
 * reports clears the view's loading and error flags and refreshes every row. Binding the footer
 * writes the view's footer text and lets the view decide whether to start the next load, and
 * footer taps also go back to the view, so the load state lives in the view while this class only
 * reads and reports it.
 */
package net.meltefen.ptr.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps the data adapter: header views first, then the data rows, then one load footer.
 */
public class LoadStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run from HEADER upward, one per header position, so there is room for 10000
     * headers before FOOTER; onCreateViewHolder turns a header type back into its index.
     */
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE + 10000;
    private final AutoLoadRecyclerView view;
    private final RecyclerView.Adapter inner;

    LoadStateAdapter(AutoLoadRecyclerView view, RecyclerView.Adapter adapter) {
        this.view = view;
        inner = adapter;
        // Every inner change, of whatever range, goes through onChanged, so the wrapper always
        // reports a full data-set change instead of shifted ranges.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // New data ends any load in progress.
                LoadStateAdapter.this.view.loading = false;
                LoadStateAdapter.this.view.error = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    public int getHeaderCount() {
        return view.headers.size();
    }

    private boolean showFooter() {
        // No footer on an empty list: with 2 headers and no data the count is just 2.
        return view.hasFooter() && inner.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 data rows and a listener give 8 items; positions 0-1 are headers,
        // 2-6 map to inner 0-4, and 7 is the footer.
        return getHeaderCount() + inner.getItemCount() + (showFooter() ? 1 : 0);
    }

    public boolean isNonDataItem(int position) {
        // True for headers and the footer alike.
        return position < getHeaderCount() || position >= getHeaderCount() + inner.getItemCount();
    }

    public boolean isFooterItem(int position) {
        return showFooter() && position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER + position;
        }
        return isFooterItem(position) ? FOOTER : inner.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            TextView footer = new TextView(parent.getContext());
            // 12dp in pixels, for example 24px of top and bottom padding at density 2.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onFooterClick();
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // The header view itself becomes the holder's item view, and headers are not bound
        // afterwards.
        if (viewType >= HEADER && viewType < HEADER + getHeaderCount()) {
            return new RecyclerView.ViewHolder(view.headers.get(viewType - HEADER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterItem(position)) {
            ((TextView) holder.itemView).setText(view.footerText());
            // Runs on every footer bind, including the rebinds that updateFooter asks for, so a
            // load can start as soon as the footer is rebound in a loadable state.
            view.onFooterShown(holder.itemView);
        } else if (!isNonDataItem(position)) {
            inner.onBindViewHolder(holder, position - getHeaderCount());
        }
    }
}
