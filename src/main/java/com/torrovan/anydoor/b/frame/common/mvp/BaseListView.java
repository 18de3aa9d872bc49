package com.torrovan.anydoor.b.frame.common.mvp;

/**
 * A view showing one paged list of T, with its progress, reload and no-data states.
 */
public interface BaseListView<T> {

    void setListData(T data);

    void showRecyclerView();

    void showReloadView();

    void showProgressView();

    void showNoDataView();

    void setRecyclerRefreshing(boolean refreshing);

    void setPage(int page);
}
