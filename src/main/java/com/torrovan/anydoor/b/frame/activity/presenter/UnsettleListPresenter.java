/*
 * Loads the current user's unsettled list in a single request with no paging, and switches a list
 * view between progress, list, reload and empty states. The callback parses the JSON reply into an
 * OkResponse of UnsettleList and treats a null result or non-zero code as a failure. It posts the
 * outcome to a static Handler that reaches the view through a weak reference and does nothing once
 * the view is gone.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.IUnsettleListModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.UnsettleListModel;
import com.torrovan.anydoor.b.frame.activity.view.IUnsettleListView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.UnsettleList;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class UnsettleListPresenter extends BasePresenter<IUnsettleListView, IUnsettleListModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private final MyHandler mHandler;

    public UnsettleListPresenter(IUnsettleListView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IUnsettleListModel createModel() {
        return new UnsettleListModel();
    }

    /**
     * Only the user key is sent. With showProgress false the list stays on screen while reloading,
     * as for a pull-to-refresh.
     */
    public void getData(boolean showProgress){
        if (showProgress) mReference.get().showProgressView();
        else mReference.get().showRecyclerView();
        String userKey= MyApplication.getInstance().getUserKey();
        model.postData(userKey,new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback{

        @Override
        public void onFailure(IOException e) {
            Message msg=new Message();
            msg.what=HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<UnsettleList> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<UnsettleList>>() {
                    });
            if (okResponse!=null&&okResponse.getCode()==0){
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                msg.obj=okResponse.getData();
                mHandler.sendMessage(msg);
            }else {
                // Null or non-zero-code replies take the network-failure path, so the view shows
                // the reload state in either case.
                onFailure(new IOException("service error"));
            }

        }
    }

    /**
     * Static with a weak view reference, so queued replies do not hold a destroyed view.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IUnsettleListView> mReference;
        MyHandler(IUnsettleListView view){
            this.mReference=new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            IUnsettleListView view=mReference.get();
            if (view==null) return;
            // Both cases clear the refresh spinner, so a refresh ends whichever way the request
            // went.
            switch (msg.what){
                case HANDLER_LOAD_FAILURE:
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    UnsettleList unsettleList= (UnsettleList) msg.obj;
                    // The data is set before choosing a view. A null or empty list shows the
                    // no-data view and anything else shows the list; with no pages, any empty
                    // reply counts as empty.
                    view.setListData(unsettleList);
                    view.setRecyclerRefreshing(false);
                    if (unsettleList.getList()!=null&&unsettleList.getList().size()>0){
                        view.showRecyclerView();
                    }
                    else view.showNoDataView();
                    view.setRecyclerRefreshing(false);
                    break;
            }
        }
    }

}
