/*
 * Loads the user's withdrawal records into a list view. load() and loadCashRecords() each build an
 * object callback and post the ak and a page_no of "1000" to the withdrawals_log endpoint. On
 * success they pass the reply bean's list to onDataLoaded, and on failure they forward the error
 * code and message to the view's showError. The URL and parameters from getRequestUrl and
 * fillParams are not the ones these two methods send.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.FeerecordCashBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class FeerecordCashPresenter extends
        BasePresenter3<FeerecordCashBean,ListPresenter<FeerecordCashBean>> {
    private int pageNo4;
    public void setPageNo(int pageNo){
        this.pageNo4=pageNo;
    }
    public FeerecordCashPresenter(Context context, ListPresenter<FeerecordCashBean> mvpView) {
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
    protected ListCallback<FeerecordCashBean> createLoader() {
        return null;
    }

    public void loadCashRecords(){
        // A new callback is built on each call, so no callback object is shared between requests.
        net.meltefen.http.ObjectCallback<FeerecordCashBean> listCallback = new net.meltefen.http.ObjectCallback<FeerecordCashBean>(context) {
            @Override
            public void onSuccess(FeerecordCashBean bean) throws Exception {
                onDataLoaded(bean.list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // Both the code and the message reach the view, unlike the customer presenter,
                // which drops errors.
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // page_no is the fixed string "1000" on every call.
        params.put("page_no","1000");
        listCallback.excute("http://api.service.example/SLogin/withdrawals_log",params,this);
    }
    @Override
    public void load(){
        // Duplicate of loadCashRecords(): same endpoint, parameters and handlers, so the two must
        // be kept in step.
        net.meltefen.http.ObjectCallback<FeerecordCashBean> listCallback = new net.meltefen.http.ObjectCallback<FeerecordCashBean>(context) {
            @Override
            public void onSuccess(FeerecordCashBean bean) throws Exception {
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
        listCallback.excute("http://api.service.example/SLogin/withdrawals_log",params,this);

    }
}
