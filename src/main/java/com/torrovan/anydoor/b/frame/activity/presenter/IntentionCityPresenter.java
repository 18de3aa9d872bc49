/*
 * Fetches the cities matching a search key and shows them in a list. getCity shows the progress
 * view and passes the key to the model together with a MyHttpCallback. The callback parses the
 * JSON body and turns the outcome into a Message. MyHandler then delivers that Message on its own
 * thread and switches the view to either the reload view or the populated list.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.b.frame.activity.model.IIntentionCityModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.IntentionCityModel;
import com.torrovan.anydoor.b.frame.activity.view.IIntentionCityView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.CityData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IntentionCityPresenter extends BasePresenter<IIntentionCityView, IIntentionCityModel> {
    /**
     * Message codes used only between MyHttpCallback and MyHandler, so they only need to differ
     * from each other.
     */
    private final static int HANDLER_LOAD_FAILURE = 1; // 加载失败
    private final static int HANDLER_NOTIFY_DATA = 2;  //数据加载完成
    private final MyHandler mHandler;

    public IntentionCityPresenter(IIntentionCityView iView) {
        super(iView);
        // A Handler built with no arguments binds to the constructing thread's Looper, so results
        // are handled on the thread that created the presenter, whatever thread the callback runs
        // on.
        mHandler = new MyHandler(iView);
    }

    @Override
    protected IIntentionCityModel createModel() {
        // Supplies the model that getCity calls through the inherited model field.
        return new IntentionCityModel();
    }

    public void getCity(String key) {
        // The progress view stays up until MyHandler replaces it with the reload view or the list.
        mReference.get().showProgressView();
        model.getCity(key, new MyHttpCallback());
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
            // The anonymous TypeReference subclass keeps the full generic type, so fastjson binds
            // the data field to a list of CityData rather than to raw JSON objects.
            OkResponse<ArrayList<CityData>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<ArrayList<CityData>>>() {});
            // Only code 0 counts as success. A null parse result and a non-zero code both take the
            // failure path, so the view cannot tell a server error from a network error.
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * Static, and holding the view only weakly, so queued messages do not keep a closed screen in
     * memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IIntentionCityView> mReference;

        MyHandler(IIntentionCityView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IIntentionCityView mView = mReference.get();
            // If the view has already been collected, the result is silently dropped.
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    mView.showReloadView();
                    break;
                case HANDLER_NOTIFY_DATA:
                    // The list is made visible before its data is set; the cast relies on
                    // MyHttpCallback putting an ArrayList<CityData> in obj for this code.
                    mView.showRecyclerView();
                    ArrayList<CityData> data = (ArrayList<CityData>) msg.obj;
                    mView.setAdapterData(data);
                    break;
            }
        }
    }
}
