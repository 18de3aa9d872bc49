/*
 * Loads one page of quota entries for a query and sort order and shows them, or an empty or reload
 * state. getData picks which view to show while loading, then asks the model with a fixed page
 * size. MyHttpCallback normalises and parses the reply. MyHandler, bound to the constructing
 * thread, updates the list, the page number, the empty state and the refresh indicator.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.IQuotaListModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.QuotaListModel;
import com.torrovan.anydoor.b.frame.activity.view.IQuotaListView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.QuotaData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class QuotaListPresenter extends BasePresenter<IQuotaListView, IQuotaListModel> {
    /**
     * Message codes used only between MyHttpCallback and MyHandler.
     */
    private final static int HANDLER_LOAD_FAILURE = 1; // 加载失败
    private final static int HANDLER_NOTIFY_DATA = 2;  //数据加载完成
    private final MyHandler mHandler;

    public QuotaListPresenter(IQuotaListView iView) {
        super(iView);
        // Bound to the Looper of the thread that creates the presenter, so view updates happen
        // there.
        mHandler = new MyHandler(iView);
    }

    @Override
    protected IQuotaListModel createModel() {
        return new QuotaListModel();
    }

    public void getData(String query, String initSort, boolean isPullRefresh) {
        // A pull refresh shows the progress view, while other loads keep the list visible during
        // the request.
        if (isPullRefresh)
            mReference.get().showProgressView();
        else
            mReference.get().showRecyclerView();

        // Note the argument order, with initSort before query. The page size is fixed at 10 and is
        // sent as the string "10".
        model.postData(MyApplication.getInstance().getUserKey(), initSort, query, String.valueOf(10),
                new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            // Prints the raw body to standard output before it is parsed.
            System.out.println("--------body-----" + response);
            // The server may send an empty list as an empty string, which would not bind to a
            // list. For example, "list":"" becomes "list":[], so the empty list still parses. The
            // leading spaces are ordinary JSON whitespace.
            response = response.replace("\"list\":\"\"", "    \"list\":[]");
            OkResponse<PageData<QuotaData>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<QuotaData>>>() {
                    });
            // Only code 0 counts as success; anything else, or a null parse result, is handled as
            // a load failure.
            if (okResponse != null && okResponse.getCode() == 0) {
                PageData<QuotaData> data = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = data;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<IQuotaListView> mReference;

        MyHandler(IQuotaListView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IQuotaListView mView = mReference.get();
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // On failure the reload view is shown and the pull-to-refresh spinner is
                    // stopped.
                    mReference.get().showReloadView();
                    mView.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData<QuotaData> data = (PageData<QuotaData>) msg.obj;
                    // The whole page object is handed over, so the view receives the paging fields
                    // as well as the list.
                    mView.setListData(data);
                    mView.setRecyclerRefreshing(false);
                    // The page number is updated only when the page has items, so an empty later
                    // page leaves the view's previous page number in place.
                    if (data.getList() != null && data.getList().size() > 0) {
                        mView.setPage(data.getPage());
                    }
                    // The no-data view is shown only for an empty first page. For example, an
                    // empty page 3 keeps the list visible with the entries already shown.
                    if (data.getPage() == 1 && (data.getList() == null || data.getList().size() == 0)) {
                        mView.showNoDataView();
                    } else {
                        mView.showRecyclerView();
                    }
                    mView.setRecyclerRefreshing(false);
            }
        }
    }
}
