// Stand-in for the SwipeToLoadLayout library's (com.aspsine:swipetoloadlayout, not served) load-more listener; the app's
// SwipeToLoadManager calls it when the list is scrolled to its end.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
