/*
 * Searches the current user's managed accounts one page at a time, ten per request, filtered by
 * mobile, account name and add time. It moves a list view between progress, list, reload and empty
 * states. getData sends the filters through the model. The callback parses the reply with fastjson
 * into an OkResponse of PageData and treats a null result or non-zero code as a failure. Each
 * outcome is posted to a static Handler that reaches the view through a weak reference and does
 * nothing once the view is gone.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.IUserManagementModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.UserManagementModel;
import com.torrovan.anydoor.b.frame.activity.view.IUserManagementView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.UserManagementData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class UserManagementPresenter extends BasePresenter<IUserManagementView, IUserManagementModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private final MyHandler mHandler;

    public UserManagementPresenter(IUserManagementView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IUserManagementModel createModel() {
        return new UserManagementModel();
    }

    /**
     * The filter strings go to the model unchanged, in the order page, size, mobile, account name,
     * add time. With showProgress false the list stays visible during a refresh or next-page load.
     */
    public void getData(String page,String mobile,String accountName,String addTime, boolean showProgress){
        if (showProgress) mReference.get().showProgressView();
        else mReference.get().showRecyclerView();
        String userKey= MyApplication.getInstance().getUserKey();
        // The page size is fixed and sent as the string "10".
        model.postData(userKey,page,String.valueOf(10),mobile,accountName,addTime,new MyHttpCallback());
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
            OkResponse<PageData<UserManagementData>> pageDataOkResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<UserManagementData>>>() {
                    });
            if (pageDataOkResponse!=null&&pageDataOkResponse.getCode()==0){
                PageData<UserManagementData> managementData=pageDataOkResponse.getData();
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                msg.obj=managementData;
                mHandler.sendMessage(msg);
            }else {
                // A null or non-zero-code reply is handled exactly like a network error, showing
                // the reload view.
                onFailure(new IOException("service error"));
            }

        }
    }

    /**
     * Static and weakly referencing the view, so pending replies cannot keep a closed screen
     * alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IUserManagementView> mReference;
        MyHandler(IUserManagementView view){
            this.mReference=new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            IUserManagementView view=mReference.get();
            if (view == null) return;
            switch (msg.what){
                case HANDLER_LOAD_FAILURE:
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData<UserManagementData> pageData= (PageData<UserManagementData>) msg.obj;
                    // The view receives the whole page and merges it. This handler only tracks the
                    // page counter and which view is visible.
                    view.setListData(pageData);
                    view.setRecyclerRefreshing(false);
                    // The page number advances only when rows came back, so an empty next page
                    // leaves the counter where it was.
                    if (pageData.getList()!=null&&pageData.getList().size()>0){
                        view.setPage(pageData.getPage());
                    }
                    // The no-data view appears only when the first page is empty. For example, an
                    // empty page 2 after ten rows on page 1 keeps those ten rows showing.
                    if (pageData.getPage()==1&&(pageData.getList()==null||pageData.getList().size()==0)){
                        view.showNoDataView();
                    }
                    else view.showRecyclerView();
                    view.setRecyclerRefreshing(false);
                    break;
            }
        }
    }

}
