/*
 * One listener type for the swipe layout's load-more, refresh and extra reload events.
 */
package com.torrovan.anydoor.b.frame.manager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public interface SwipeToLoadManagerListener extends OnLoadMoreListener,OnRefreshListener{

    void onReload();
}
