/*
 * Drives an interview results screen: it fetches a page of results for a given date and result, a
 * page of dates, and customer data, each through the model with the user key from MyApplication.
 * Each HTTP callback parses the reply with fastjson into an OkResponse and posts a Message with a
 * HANDLER_* code to mHandler. MyHandler runs on the Looper of the thread that built the presenter
 * and applies the result to the weakly held view, so the callbacks never call the view themselves.
 */
package com.torrovan.anydoor.b.frame.fragment.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.CustomerData;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.InterviewResultsDate;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.fragment.model.IInterviewResultsModel;
import com.torrovan.anydoor.b.frame.fragment.model.impl.InterviewResultsModel;
import com.torrovan.anydoor.b.frame.fragment.view.IInterviewResultsView;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class InterviewResultsPresenter extends BasePresenter<IInterviewResultsView, IInterviewResultsModel> {
    /**
     * Message codes shared by the callbacks and MyHandler; handleMessage switches on them, so each
     * value must stay distinct within this class.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_SHOW_TOAST = 3;
    private static final int HANDLER_NOTIFY_DATE = 5;
    private static final int HANDLER_CUSTOMER_NOTIFY_DATA = 12;
    /**
     * Built in the constructor from the same view passed to super; every callback posts through
     * it.
     */
    private final MyHandler mHandler;

    /**
     * Static and holding the view only weakly, so queued messages do not keep a finished view
     * alive; after the view is collected every message is dropped by the early return.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IInterviewResultsView> mReference;

        MyHandler(IInterviewResultsView iInterviewResultsView) {
            mReference = new WeakReference<>(iInterviewResultsView);
        }

        @Override
        public void handleMessage(Message msg) {
            IInterviewResultsView view = mReference.get();
            if (view == null) return;
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                // Example: page 1 with a null or empty list shows the no-data view, while page 2
                // with an empty list keeps the recycler view and leaves the view's page as it was,
                // since setPage runs only when items arrived.
                case HANDLER_NOTIFY_DATA:
                    PageData pageData = (PageData) msg.obj;
                    view.setListData(pageData);
                    view.setRecyclerRefreshing(false);
                    if (pageData.getList() != null && pageData.getList().size() > 0)
                        view.setPage(pageData.getPage());
                    if (pageData.getPage() == 1 && (pageData.getList() == null || pageData.getList().size() == 0))
                        view.showNoDataView();
                    else view.showRecyclerView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_SHOW_TOAST:
                    // The text is either the server's msg or the fixed error string from
                    // MyCustomerHttpCallback.onFailure.
                    Toast.makeText(mReference.get().getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_NOTIFY_DATE:
                    // Unchecked cast. Only DateHttpCallback sends this code, and it always sets
                    // obj to PageData<InterviewResultsDate> or null. A null is dropped.
                    if (msg.obj != null)
                        view.setDate((PageData<InterviewResultsDate>) msg.obj);
                    break;
                case HANDLER_CUSTOMER_NOTIFY_DATA:
                    view.setCustomerData((CustomerData) msg.obj);
                    break;
            }
        }

    }

    /**
     * Returns a new InterviewResultsModel for the base class; the requests below reach it through
     * the inherited model field.
     */
    @Override
    protected IInterviewResultsModel createModel() {
        return new InterviewResultsModel();
    }

    public InterviewResultsPresenter(IInterviewResultsView iInterviewResultsView) {
        super(iInterviewResultsView);
        // Handler's no-argument constructor binds to the calling thread's Looper, so the presenter
        // must be built on a thread that has one, and handleMessage runs there.
        mHandler = new MyHandler(iInterviewResultsView);
    }

    /**
     * Results request callback: a parsed reply with code 0 and non-null data posts its PageData;
     * anything else reuses onFailure and ends on the reload view.
     */
    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException exception) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            System.out.println("--------body-----" + response);
            OkResponse<PageData<InterviewData>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<InterviewData>>>() {
                    });
            // Unlike DateHttpCallback, a code 0 reply with null data also counts as a failure
            // here.
            if (okResponse == null || okResponse.getCode() != 0 || okResponse.getData() == null) {
                onFailure(new IOException("service error"));
            } else {
                PageData<InterviewData> data = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Dates request callback: a network error or a null parse shows the reload view, a non-zero
     * code toasts the server's msg, and code 0 posts HANDLER_NOTIFY_DATE.
     */
    class DateHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException exception) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            // an empty-string "data" is turned into null so it parses
            response = response.replace("\"data\":\"\"", "\"data\":null");
            OkResponse<PageData<InterviewResultsDate>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<InterviewResultsDate>>>() {
                    });
            Message message = new Message();
            // With code 0 and "data":"" the rewrite above gives null data, which the handler drops.
            if (okResponse == null || okResponse.getCode() != 0) {
                if (okResponse != null) {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_SHOW_TOAST;
                    mHandler.sendMessage(message);
                } else {
                    onFailure(new IOException("service error"));
                }
            } else {
                PageData<InterviewResultsDate> data = okResponse.getData();
                message.what = HANDLER_NOTIFY_DATE;
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Shows either the progress screen or the list before requesting; the page size is fixed at
     * 20, and page, result and date are passed to the model in that order.
     */
    public void getData(String date, String page, String result, boolean hasProgress) {
        if(hasProgress){
            mReference.get().showProgressView();
        }else{
            mReference.get().showRecyclerView();
        }
        model.postData(MyApplication.getInstance().getUserKey(), page, result, date, String.valueOf(20), new MyHttpCallback());
    }

    /**
     * Requests dates 50 per page and changes no view state before the request; the result arrives
     * through DateHttpCallback.
     */
    public void getDate(String recruit, String page, boolean hasProgress) {
        model.getDate(MyApplication.getInstance().getUserKey(), page, recruit, String.valueOf(50), new DateHttpCallback());
    }

    /**
     * The reply reaches the view through MyCustomerHttpCallback and HANDLER_CUSTOMER_NOTIFY_DATA.
     */
    public void getCustomer(){
        model.getCustomer(MyApplication.getInstance().getUserKey(), new MyCustomerHttpCallback());
    }

    /**
     * Customer request callback: a network error or a null parse toasts the fixed error text, a
     * non-zero code toasts the server's msg, and code 0 hands the CustomerData to the view.
     */
    class MyCustomerHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException exception) {
            Message message = new Message();
            message.obj = "未知错误";
            message.what = HANDLER_SHOW_TOAST;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<CustomerData> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<CustomerData>>() {
                    });
            Message message = new Message();
            if (okResponse == null || okResponse.getCode() != 0) {
                if (okResponse != null) {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_SHOW_TOAST;
                    mHandler.sendMessage(message);
                } else {
                    onFailure(new IOException("service error"));
                }
            } else {

                message.what = HANDLER_CUSTOMER_NOTIFY_DATA;
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
            }
        }
    }
}
