/*
 * Drives an interview list screen: it requests a page of interviews, sends an interview message
 * with images, and loads customer data, each through the model with the user key from
 * MyApplication. Every HTTP callback parses the JSON reply with fastjson into an OkResponse, picks
 * a HANDLER_* code and posts a Message to mHandler. MyHandler runs on the Looper of the thread
 * that built the presenter and applies the result to the view, so the callbacks never call the
 * view themselves.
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
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.fragment.model.IInterviewListModel;
import com.torrovan.anydoor.b.frame.fragment.model.impl.InterviewListModel;
import com.torrovan.anydoor.b.frame.fragment.view.IInterviewListView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import net.meltefen.util.HashUtil;

public class InterviewListPresenter extends BasePresenter<IInterviewListView, IInterviewListModel> {
    /**
     * Message codes shared by the callbacks and MyHandler; handleMessage switches on them, so each
     * value must stay distinct within this class.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_SHOW_TOAST = 3;
    private static final int HANDLER_CUSTOMER_NOTIFY_DATA = 12;
    private static final int HANDLER_SEND_OK = 14;
    /**
     * Built in the constructor from the same view passed to super; every callback posts through
     * it.
     */
    private final MyHandler mHandler;

    /**
     * Static and holding the view only weakly, so queued messages do not keep a finished view
     * alive; once the view is collected, handleMessage returns early and the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IInterviewListView> mReference;

        MyHandler(IInterviewListView iInterviewListView) {
            mReference = new WeakReference<>(iInterviewListView);
        }

        @Override
        public void handleMessage(Message msg) {
            IInterviewListView view = mReference.get();
            if (view == null) return;
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                // Example: page 1 with a null or empty list shows the no-data view, while page 3
                // with an empty list keeps the recycler view and leaves the view's page unchanged,
                // because setPage runs only when items arrived.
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
                    // The text is either the server's msg or the fixed error string set in the
                    // failure callbacks.
                    Toast.makeText(mReference.get().getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_CUSTOMER_NOTIFY_DATA:
                    view.setCustomerData((CustomerData) msg.obj);
                    break;
                // The reply data SendHttpCallback puts in obj is not read here.
                case HANDLER_SEND_OK:
                    view.sendOK();
                    break;
            }
        }
    }

    /**
     * Returns a new InterviewListModel for the base class; the requests below reach it through the
     * inherited model field.
     */
    @Override
    protected IInterviewListModel createModel() {
        return new InterviewListModel();
    }

    public InterviewListPresenter(IInterviewListView iInterviewListView) {
        super(iInterviewListView);
        // Handler's no-argument constructor binds to the calling thread's Looper, so the presenter
        // must be built on a thread that has one, and handleMessage runs there.
        mHandler = new MyHandler(iInterviewListView);
    }

    /**
     * List request callback: a parsed reply with code 0 posts its PageData, and anything else
     * reuses onFailure, so a bad reply and a network error both end on the reload view.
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
            // an empty-string "data" is turned into an empty object so it parses as PageData
            response = response.replace("\"data\":\"\"", "    \"data\":{}");
            OkResponse<PageData<InterviewData>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<InterviewData>>>() {
                    });
            if (okResponse == null || okResponse.getCode() != 0) {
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
     * Send request callback: a null parse goes through onFailure to a toast with the fixed error
     * text, a non-zero code toasts the server's msg, and code 0 posts HANDLER_SEND_OK.
     */
    class SendHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException exception) {
            Message message = new Message();
            message.obj = "未知错误";
            message.what = HANDLER_SHOW_TOAST;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<String> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<String>>() {
                    });
            Message message = new Message();
            if (okResponse == null || okResponse.getCode() != 0  ) {
                if(okResponse!=null) {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_SHOW_TOAST;
                    mHandler.sendMessage(message);
                }else{
                    onFailure(new IOException("service error"));
                }
            } else {

                message.what = HANDLER_SEND_OK;
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Shows either the progress screen or the list before requesting; the page size is fixed at
     * 20, and the result arrives later through MyHttpCallback.
     */
    public void getData(String recruit, String page, boolean hasProgress) {
        if(hasProgress){
            mReference.get().showProgressView();
        }else{
            mReference.get().showRecyclerView();
        }
        model.postData(MyApplication.getInstance().getUserKey(), page, recruit, String.valueOf(20), new MyHttpCallback());
    }

    public void postSend(String interview, String content, ArrayList<String> images) {
        // Millisecond timestamp; the same value is hashed into the signature and sent with it.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // request signature: hash of the timestamp plus the salt, lower-cased
        String sign = HashUtil.hash(new StringBuffer().append(timestamp).append("YOUR_SIGN_SALT").toString());
        // A fixed locale keeps the lower-casing independent of the device's default locale, whose
        // case rules can differ for some letters.
        sign = sign.toLowerCase(Locale.CHINA);
        ((IInterviewListModel) model).postSend(MyApplication.getInstance().getUserKey(), interview, content, images, timestamp, sign, new SendHttpCallback());
    }

    /**
     * The reply reaches the view through MyCustomerHttpCallback and HANDLER_CUSTOMER_NOTIFY_DATA.
     */
    public void getCustomer(){
        model.getCustomer(MyApplication.getInstance().getUserKey(), new MyCustomerHttpCallback());
    }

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
            // Same three-way split as SendHttpCallback: a null parse becomes the fixed error
            // toast, a non-zero code toasts msg, and code 0 hands the CustomerData to the view.
            if (okResponse == null || okResponse.getCode() != 0  ) {
                if(okResponse!=null) {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_SHOW_TOAST;
                    mHandler.sendMessage(message);
                }else{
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
