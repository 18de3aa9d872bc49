/*
 * Shows a paged list of quota records for the id passed in the launching intent.
 * SwipeToLoadManager owns the list's view states and forwards refresh, load-more and reload
 * gestures to the inner listener. The listener turns these into presenter getData calls with the
 * page number as a string. The presenter reports back through the view methods below, including
 * setPage, which keeps the page counter that the next load-more builds on.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.QuotaListPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IQuotaListView;
import com.torrovan.anydoor.b.frame.adapter.QuotaListAdapter;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.QuotaData;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

/**
 * 额度明细页面
 */
public class QuotaListActivity extends BaseMVPActivity<QuotaListPresenter> implements IQuotaListView {

   private  String id;

    private QuotaListAdapter mAdapter;

    private SwipeToLoadManager swipeToLoadManager;

    /**
     * Last page the presenter reported as loaded; it starts at 1 to match the first request.
     */
    private int page = 1;

    @Override
    protected QuotaListPresenter createPresenter() {
        return new QuotaListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_quota_list;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        findViewById(R.id.back_ib).setOnClickListener(this);
        mAdapter = new QuotaListAdapter(this);
        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(
                getContext(),
                getContentView(),
                swipeToLoadListener,
                mAdapter
        );
        // The progress view is shown first; the initial request for page "1" passes true, as
        // onReload does.
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showProgressView();
        mPresenter.getData("1",id,true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
        }
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // Refresh asks for page "1" without resetting page; the counter changes only when the
            // presenter calls setPage.
            mPresenter.getData("1",id,false);
        }

        @Override
        public void onLoadMore() {
            // The next page is computed from the counter; for example, after setPage(3), a
            // load-more requests "4".
            mPresenter.getData(String.valueOf(page + 1),id,false);
        }

        @Override
        public void onReload() {
            page = 1;
            mPresenter.getData("1",id,true);
        }
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // One flag drives both the load-more and the refresh indicators, so both stop together.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setListData(PageData<QuotaData> pageData) {
        mAdapter.setData(pageData);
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
}
