/*
 * Loads the user's return records into a list view. load() and loadReturnList() each post the ak
 * and a page_no of "1000" to the my_return_list endpoint. They pass the reply bean's list to
 * onDataLoaded and forward errors to the view's showError. getRequestUrl names the same endpoint,
 * but fillParams adds only the ak, and createLoader returns null.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ReturnListBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class ReturnListPresenter extends BasePresenter3<ReturnListBean,ListPresenter<ReturnListBean>> {
    private int pageNo3;
    public void setPageNo(int pageNo){
        this.pageNo3 =pageNo;
    }

    public ReturnListPresenter(Context context, ListPresenter<ReturnListBean> mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/SLogin/my_return_list";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<ReturnListBean> createLoader() {
        return null;
    }

    public void loadReturnList() {
        // The reply is one ReturnListBean; only its list member reaches onDataLoaded.
        net.meltefen.http.ObjectCallback<ReturnListBean> listCallback = new net.meltefen.http.ObjectCallback<ReturnListBean>(context) {
            @Override
            public void onSuccess(ReturnListBean bean) throws Exception {
                onDataLoaded(bean.list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // The view receives both the error code and the message and decides what to show.
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // page_no is always the fixed string "1000" on each call.
        params.put("page_no","1000");
        listCallback.excute("http://api.service.example/SLogin/my_return_list",params,this);
    }

    @Override
    public void load() {
        // Same request and handlers as loadReturnList(), so any change must be copied to both
        // methods.
        net.meltefen.http.ObjectCallback<ReturnListBean> listCallback = new net.meltefen.http.ObjectCallback<ReturnListBean>(context) {
            @Override
            public void onSuccess(ReturnListBean bean) throws Exception {
                onDataLoaded(bean.list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_no","1000");
        listCallback.excute("http://api.service.example/SLogin/my_return_list",params,this);


    }
}
