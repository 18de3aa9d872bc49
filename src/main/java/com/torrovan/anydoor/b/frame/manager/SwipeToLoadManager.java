/*
 * Takes over the RecyclerView with id swipe_target under root: gives it a vertical
 * LinearLayoutManager and the adapter, then moves it into a SwipeRefreshLayout inside a new
 * FrameLayout that also holds the progress, reload and no-data views and takes the list's old
 * place. The owner switches among these four as loads start, fail or come back empty. With a
 * listener, a pull calls onRefresh, a tap on the reload text calls onReload, and once
 * setScrollLoadingMore is called, reaching the end calls onLoadMore; the owner must then clear the
 * refreshing and loading-more flags itself.
 */
package com.torrovan.anydoor.b.frame.manager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.adapter.SimpleDividerItemDecoration;

/**
 * Runs a list screen around the RecyclerView swipe_target of the given root: puts it, in its place,
 * into a pull-to-refresh layout beside three state views made here (progress, reload on tap, no
 * data), and asks the listener for more when the list is scrolled to its end. Exactly one of the
 * four is shown.
 */
public class SwipeToLoadManager {

    private final Context context;
    private final SwipeToLoadManagerListener listener;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final SwipeRefreshLayout refreshLayout;
    private final View progressView, reloadView, noDataView;
    /**
     * loadingMore blocks a second load-more until setLoadingMore(false); loadMoreEnabled lets the
     * owner stop load-more altogether, for example after the last page.
     */
    private boolean loadingMore, loadMoreEnabled = true;

    public SwipeToLoadManager(Context context, View root, RecyclerView.Adapter adapter) {
        this(context, root, null, adapter);
    }

    public SwipeToLoadManager(Context context, View root, SwipeToLoadManagerListener listener, RecyclerView.Adapter adapter) {
        this.context = context;
        this.listener = listener;
        // root must contain a RecyclerView with this id whose parent is a ViewGroup, or the casts
        // and calls below fail.
        recyclerView = root.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The index and layout params are kept so the new frame lands in the same slot with the
        // same size the list had.
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        int index = parent.indexOfChild(recyclerView);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // A view may have only one parent, so it must leave its old one before refreshLayout can
        // take it.
        parent.removeView(recyclerView);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        reloadView = stateText("加载失败，点击重试");
        noDataView = stateText("暂无数据");
        FrameLayout frame = new FrameLayout(context);
        frame.addView(refreshLayout);
        for (View state : new View[]{progressView, reloadView, noDataView}) {
            // Every state view starts hidden, so the list shows first; each sits centred over the
            // list.
            state.setVisibility(View.GONE);
            frame.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        parent.addView(frame, index, params);

        if (listener != null) {
            // The owner ends the spinner with setRefreshing(false) when the refresh is done.
            refreshLayout.setOnRefreshListener(listener::onRefresh);
            reloadView.setOnClickListener(v -> listener.onReload());
        }
    }

    private TextView stateText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /**
     * Load-more starts when a scroll comes to rest at the end of the list.
     */
    public void setScrollLoadingMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Fires only when the scroll has stopped, the list cannot move further down, and
                // neither a refresh nor another load-more is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null && loadMoreEnabled
                        && !loadingMore && !refreshLayout.isRefreshing() && !view.canScrollVertically(1)) {
                    // Set before the call so a scroll ending during the load does not start
                    // another.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * A divider of the given drawable, height in dp, below every item.
     */
    public void addItemDecoration(@DrawableRes int drawable, float height) {
        // dp to px, truncated: 0.5 dp at density 3 gives 1.5, so 1 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, ContextCompat.getDrawable(context, drawable), px));
    }

    public void showRecyclerView() {
        show(refreshLayout);
    }

    public void showReloadView() {
        show(reloadView);
    }

    public void showProgressView() {
        show(progressView);
    }

    public void showNoDataView() {
        show(noDataView);
    }

    private void show(View shown) {
        for (View view : new View[]{refreshLayout, progressView, reloadView, noDataView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Scrolls item position to the top.
     */
    public void setPosition(int position) {
        // Offset 0 puts the item's top at the list's top, unlike scrollToPosition, which only
        // brings it into view.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
