// Stand-in for the SwipeToLoadLayout library's (com.aspsine:swipetoloadlayout, not served) refresh listener; the app's
// SwipeToLoadManager calls it on a pull to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
