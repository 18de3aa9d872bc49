/*
 * Loads the user's suppliers into a list view. load() and loadSuppliers() each post the ak and a
 * page_size of "1000" to the list_supplier endpoint. They pass the reply bean's list to
 * onDataLoaded and forward errors to the view's showError. The getRequestUrl and fillParams
 * overrides name a different endpoint than these methods call, and createLoader returns null.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ManageListBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class SupplierListPresenter2 extends BasePresenter3<ManageListBean,ListPresenter<ManageListBean>> {
    private int pageNo6;
    public void setPageNo(int pageNo){
        this.pageNo6=pageNo;
    }

    public SupplierListPresenter2(Context context, ListPresenter<ManageListBean> mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/b_loginEnte/myBill";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<ManageListBean> createLoader() {
        return null;
    }

    public void loadSuppliers() {
        // A new callback is made per call; the reply is parsed as one ManageListBean whose list
        // member is passed on.
        net.meltefen.http.ObjectCallback<ManageListBean> listCallback = new net.meltefen.http.ObjectCallback<ManageListBean>(context) {
            @Override
            public void onSuccess(ManageListBean bean) throws Exception {
                onDataLoaded(bean.list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // Errors reach the view with code and message, so the screen can report them.
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // This endpoint gets page_size, not page_no as in the other record presenters, and the
        // value is fixed at "1000".
        params.put("page_size","1000");
        listCallback.excute("http://api.service.example/SLogin/list_supplier",params,this);

    }
    @Override
    public void load() {
        // Same request as loadSuppliers(): same endpoint, parameters and handlers, so edits must
        // be made in both.
        net.meltefen.http.ObjectCallback<ManageListBean> listCallback = new net.meltefen.http.ObjectCallback<ManageListBean>(context) {
            @Override
            public void onSuccess(ManageListBean bean) throws Exception {
                onDataLoaded(bean.list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size","1000");
        listCallback.excute("http://api.service.example/SLogin/list_supplier",params,this);
    }
}
