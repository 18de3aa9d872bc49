/*
 * Shows a paged, swipe-to-refresh list of sole traders through SwipeToLoadManager, with the
 * presenter fetching pages and then calling back to fill the adapter and switch between progress,
 * list, reload and empty views. The presenter reports the page it has loaded through setPage, and
 * load-more asks for page + 1. The first load and reload pass true as the second argument, while
 * refresh and load-more pass false. When a screen started with REQUEST_CODE returns OK, its id
 * extra is handed to the adapter.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.SoleTraderListPresenter;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderListView;
import com.torrovan.anydoor.b.frame.adapter.SoleTraderListAdapter;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderListData;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

/**
 * 个体户列表
 */
public class SoleTraderListActivity extends BaseMVPActivity<SoleTraderListPresenter> implements ISoleTraderListView {

    /**
     * Public so that screens launched from the list can use it; onActivityResult matches it.
     */
    public static final int REQUEST_CODE = 1001;

    private SwipeToLoadManager swipeToLoadManager;
    private SoleTraderListAdapter mAdapter;
//    当前页数
    private int page = 1;

    @Override
    protected SoleTraderListPresenter createPresenter() {
        return new SoleTraderListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_sole_trader;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);

        mAdapter = new SoleTraderListAdapter(this);
        SwipeToLoadManagerListener listener = new SwipeToLoadListener();
        // The manager takes the content view, listener and adapter; the progress view is shown
        // before the first request is sent.
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), listener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showProgressView();

        mPresenter.getData("1", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPage(int page) {
        // The presenter sets this after a load, and onLoadMore relies on it to ask for the next
        // page.
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean refreshing) {
        // Both indicators follow the same flag, so whichever gesture started a load is stopped by
        // one call.
        swipeToLoadManager.setLoadingMore(refreshing);
        swipeToLoadManager.setRefreshing(refreshing);
    }

    @Override
    public void setListData(PageData<SoleTraderListData> data) {
        mAdapter.setData(data);
    }

    @Override
    public void showRecyclerView() {
        swipeToLoadManager.showRecyclerView();
    }

    @Override
    public void showReloadView() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void showProgressView() {
        swipeToLoadManager.showProgressView();
    }

    @Override
    public void showNoDataView() {
        swipeToLoadManager.showNoDataView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            // Passes only the returned id to the adapter instead of reloading the list.
            mAdapter.setData(id);
        }
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            mPresenter.getData("1", false);
        }

        @Override
        public void onLoadMore() {
            // Requests the page after the last one reported, for example "3" when page is 2.
            mPresenter.getData(String.valueOf(page + 1), false);
        }

        @Override
        public void onReload() {
            // Reload starts over from page 1 and passes true, the same flag used for the first
            // load.
            page = 1;
            mPresenter.getData("1", true);
        }
    }
}
