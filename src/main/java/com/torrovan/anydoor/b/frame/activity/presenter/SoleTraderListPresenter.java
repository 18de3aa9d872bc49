/*
 * Loads one page of sole traders for the current user, ten rows per request, and moves a list view
 * between progress, list, reload and empty states. getData sends the request through the model.
 * The callback parses the JSON into an OkResponse wrapping a PageData, and a non-null response
 * with code 0 counts as success. Every outcome becomes a Message on a static Handler, which reads
 * the view through a weak reference and updates it on the Handler's thread.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderListModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.SoleTraderListModel;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderListView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderListData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SoleTraderListPresenter extends BasePresenter<ISoleTraderListView,ISoleTraderListModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private final MyHandler mHandler;

    public SoleTraderListPresenter(ISoleTraderListView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected ISoleTraderListModel createModel() {
        return new SoleTraderListModel();
    }

    /**
     * The page is passed through as text. With showProgress false, as for a pull-to-refresh or
     * load-more, the list stays on screen instead of being replaced by the progress view.
     */
    public void getData(String page,boolean showProgress){
        if (showProgress) mReference.get().showProgressView();
        else mReference.get().showRecyclerView();
        String userKey= MyApplication.getInstance().getUserKey();
        // The page size is fixed at 10 and sent as the string "10".
        model.postData(userKey,page,String.valueOf(10),new MyHttpCallback());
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
            OkResponse<PageData<SoleTraderListData>> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<SoleTraderListData>>>() {
                    });
            if (okResponse!=null&&okResponse.getCode()==0){
                PageData<SoleTraderListData> pageData=okResponse.getData();
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                msg.obj=pageData;
                mHandler.sendMessage(msg);
            }else {
                // A null parse result or a non-zero code goes through onFailure, so the view shows
                // the reload view just as for a network error.
                onFailure(new IOException("service error"));
            }

        }
    }

    /**
     * Static and weakly referencing the view, so a pending reply cannot keep a destroyed screen in
     * memory; replies for a collected view are dropped.
     */
    private static class MyHandler extends Handler{
        private final WeakReference<ISoleTraderListView> mReference;
        MyHandler(ISoleTraderListView view){
            this.mReference=new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            ISoleTraderListView view=mReference.get();
            if (view==null) return;
            // Failure also clears the refresh spinner, so a pull-to-refresh that fails does not
            // leave it spinning.
            if (msg.what==HANDLER_LOAD_FAILURE){
                view.showReloadView();
                view.setRecyclerRefreshing(false);
            }
            if (msg.what==HANDLER_NOTIFY_DATA){
                PageData<SoleTraderListData> data= (PageData<SoleTraderListData>) msg.obj;
                // The whole PageData goes to the view, which decides how to merge it. This handler
                // only manages the page counter and which view is showing.
                view.setListData(data);
                view.setRecyclerRefreshing(false);
                // The page number is stored only when the page returned rows, so an empty later
                // page leaves the last non-empty page as current.
                if (data.getList()!=null&&data.getList().size()>0){
                    view.setPage(data.getPage());
                }
                // The no-data view appears only for an empty first page. For example, an empty
                // page 3 still shows the list, keeping rows from earlier pages visible.
                if (data.getPage()==1&&(data.getList()==null||data.getList().size()==0)){
                    view.showNoDataView();
                }
                else view.showRecyclerView();
                view.setRecyclerRefreshing(false);
            }

        }
    }
}
