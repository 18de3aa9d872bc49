/*
 * Lazy-loading version of the pull-to-refresh list fragment, for pages inside a ViewPager. It
 * wires the list view, adapter and paging presenter in the same way. It adds helpers to show the
 * title bar, end a refresh after a delay and decide on an automatic refresh. needAutoRefresh turns
 * true once showData has run, and autoRefresh runs the same refresh that a pull does.
 */
package net.meltefen.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.widget.PtrAutoLoadRecyclerView;

/**
 * 一个实现了下拉刷新和上拉加载的RecyclerFragment，子类实现具体的创建adapter即可
 * <p>
 * 在外界ViewPager中使用
 */
public abstract class PtrRecyclerLazyFragment<E, V extends ListPresenter<E>> extends LazyFragment implements ListPresenter<E> {
    protected PtrAutoLoadRecyclerView ptrRecyclerView;
    protected BaseRecyclerAdapter<E, ? extends RecyclerView.ViewHolder> adapter;
    /**
     * Set to false once the first answer has been shown.
     */
    protected boolean firstLoad2 = true;

    public void completeRefreshDelayed() {
        // Needs initView to have run, since ptrRecyclerView is null before that.
        ptrRecyclerView.refreshCompleteDelayed();
    }

    protected void showTitleBar() {
        // titleBar is null when the layout has no R.id.titleBar, so this needs that element in the
        // layout.
        titleBar.setVisibility(View.VISIBLE);
    }

    //首次加载有了结果之后，回到页面时才自动刷新
    protected boolean needAutoRefresh() {
        // False until the first showData, so returning to the page before any result arrives does
        // not start a second refresh.
        return !firstLoad2;
    }

    protected void autoRefresh() {
        // Goes through onPullRefresh, so it does nothing while the presenter is null.
        onPullRefresh();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The layout must contain R.id.ptr_autoload_recyclerView; the refresh listener is
        // registered even with no adapter.
        ptrRecyclerView = (PtrAutoLoadRecyclerView) rootView.findViewById(R.id.ptr_autoload_recyclerView);
        adapter = createAdapter(context);
        if (adapter != null) {
            ptrRecyclerView.setAdapter(adapter);
        }
        ptrRecyclerView.setOnRefreshListener(this);
    }

    //提供接口，返回recyclerView
    public AutoLoadRecyclerView getRecyclerView() {
        return ptrRecyclerView == null ? null : ptrRecyclerView.getRecyclerView();
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // The other methods cast presenter to BasePresenter3, which holds because this method
        // returns createRecyclerPresenter.
        return createRecyclerPresenter(context);
    }

    @Override
    public void onPullRefresh() {
        if (presenter != null) {
            ((BasePresenter3) presenter).refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            ((BasePresenter3) presenter).loadNextPage();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showData(List<E> list) {
        // Records that a result has been shown, which needAutoRefresh reads, then ends the refresh
        // and replaces the items.
        firstLoad2 = false;
        if (ptrRecyclerView != null) {
            ptrRecyclerView.refreshComplete();
        }
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    @Override
    public void appendData(List<E> list) {
        if (adapter != null) {
            adapter.addItems(list);
        }
    }

    @Override
    public void stopRefreshing() {
        if (getRecyclerView() != null) {
            // Ends only the load-more state of the inner list.
            getRecyclerView().loadMoreComplete();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // ptrRecyclerView must already exist.
        ptrRecyclerView.setHasMore(enabled);
    }

    @Override
    public void hideFooter() {
        if (presenter != null) {
            // Restarts from the first page through refresh; onLoadMoreData below calls load
            // instead.
            dismissState();
            ((BasePresenter3) presenter).refresh();
        }
    }

    @Override
    public void onLoadMoreData() {
        if (presenter != null) {
            dismissState();
            presenter.load();
        }
    }

    //创建adapter
    protected abstract BaseRecyclerAdapter<E, ? extends RecyclerView.ViewHolder> createAdapter(Context context);

    //创建presenter
    protected abstract BasePresenter3<E, V> createRecyclerPresenter(Context context);

}
