/*
 * Shows the pending-settlement list with pull-to-refresh and scroll-to-load, and passes list state
 * between the presenter and SwipeToLoadManager. initView wires the adapter and listener into the
 * manager, shows the progress view and requests the first data. The presenter then drives the
 * screen through the IUnsettleListView callbacks, switching between the list, reload, progress and
 * empty views.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.UnsettleListPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IUnsettleListView;
import com.torrovan.anydoor.b.frame.adapter.UnsettleListAdapter;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.entity.UnsettleList;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

/**
 * 待结算列表
 */

public class UnsettleListActivity extends BaseMVPActivity<UnsettleListPresenter> implements IUnsettleListView {

    private UnsettleListAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;

    @Override
    protected UnsettleListPresenter createPresenter() {
        return new UnsettleListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_unsettle_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);

        mAdapter = new UnsettleListAdapter(this);
        SwipeToLoadListener listener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(),getContentView(),listener,mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        // Adds a divider drawable between items, spaced by 5.0.
        swipeToLoadManager.addItemDecoration(R.drawable.swipe_load_divider2, 5.0F);
        swipeToLoadManager.showProgressView();
        // The initial load and onReload pass true, while refresh and load-more pass false; the
        // presenter decides what the flag selects.
        mPresenter.getData(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
        }
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // One flag drives both indicators, so ending a refresh or a load-more stops both spinners.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setListData(UnsettleList data) {
        // Hands the whole result to the adapter, which decides whether to append or replace.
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

    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // Refresh and load-more send the same request with false.
            mPresenter.getData(false);
        }

        @Override
        public void onLoadMore() {
            mPresenter.getData(false);
        }

        @Override
        public void onReload() {
            mPresenter.getData(true);
        }
    }
}
