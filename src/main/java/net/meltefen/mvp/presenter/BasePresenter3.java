/*
 * Loads a list page by page, and pageNo is the state shared by every method. refresh sets it to 0
 * and loadNextPage raises it. load then sends page_size, page_no and the subclass parameters to
 * the loader that was built once at construction. The results come back through onDataLoaded or
 * onLoadError, and each one either replaces the list or appends to it, depending on whether pageNo
 * is 0.
 */
package net.meltefen.mvp.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.view.ListPresenter;

/**
 * 列表分页数据加载的Presenter
 */
public abstract class BasePresenter3<E, V extends ListPresenter<E>> extends BasePresenter2<V> {
    /**
     * Each page's item count is compared with this value to decide whether another page can exist.
     */
    protected int pageSize = 20;
    /**
     * Zero-based: 0 means the list is replaced, and any higher value means items are appended.
     */
    protected int pageNo = 0;
    private ListCallback<E> pagedLoader;

    public BasePresenter3(Context context, V view) {
        super(context, view);
        pagedLoader = createLoader();
    }

    /**
     * Returns early once the view has been detached.
     */
    public void onDataLoaded(List<E> items) {
        if (getView() == null) {
            return;
        }
        // An empty first page clears the list and shows the empty view. An empty later page
        // appends nothing. Either way, loading more is switched off.
        if (items == null || items.size() == 0) {
            if (pageNo == 0) {
                getView().showData(null);
                getView().showEmptyView();
            } else {
                getView().appendData(null);
            }
            getView().setLoadMoreEnabled(false);
        } else {
            if (pageNo == 0) {
                getView().showData(items);
                if (getView().hasMoreData()) {
                    getView().showFooter();
                }
            } else {
                getView().appendData(items);
            }
            // With pageSize 20, a page of 20 keeps load-more on and a page of 7 turns it off. A
            // full last page leads to one more request, which comes back empty and then turns it
            // off.
            getView().setLoadMoreEnabled(items.size() == pageSize);
        }
    }

    public void refresh() {
        pageNo = 0;
        load();
    }

    /**
     * The page number is raised before load so the request already carries the new value.
     */
    public void loadNextPage() {
        pageNo++;
        load();
    }

    @Override
    public void load() {
        Map<String, String> map = new HashMap<>();
        // Paging keys are set before fillParams, so a subclass that puts the same keys overrides
        // them.
        map.put("page_size", String.valueOf(pageSize));
        map.put("page_no", String.valueOf(pageNo));
        fillParams(map);
        pagedLoader.excute(getRequestUrl(), map, this);
    }

    /**
     * A first-page error shows the message, clears the list and shows the error state. A
     * later-page error stops the refresh animation, appends nothing and turns off load-more.
     */
    public void onLoadError(int code, String msg) {
        if (pageNo == 0) {
            getView().showMessage(msg);
            getView().showData(null);
            getView().showError(code, msg);
        } else {
            getView().stopRefreshing();
            getView().appendData(null);
            getView().setLoadMoreEnabled(false);
        }
    }

    protected abstract void fillParams(Map<String, String> map);

    protected abstract String getRequestUrl();

    protected abstract ListCallback<E> createLoader();
}
