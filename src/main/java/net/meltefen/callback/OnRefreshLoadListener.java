package net.meltefen.callback;

/**
 * Events of a pull-to-refresh list with auto-load at its end.
 */
public interface OnRefreshLoadListener {
    /** The header was pulled down. */
    void onPullRefresh();

    /** The list reached its end while more pages can be loaded. */
    void onLoadMore();

    /** Auto-load has ended. */
    void onLoadMoreData();
}
