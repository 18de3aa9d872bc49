/*
 * Loads the user's settlement records into a list view. load() and loadSettleRecords() post the ak
 * and a page_no of "1000" to the settle_log endpoint. They hand the reply bean's settle_list to
 * onDataLoaded and pass errors to the view's showError. The getRequestUrl and fillParams overrides
 * name a different endpoint than the one these methods call, and createLoader returns null.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.FeerecordBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class FeerecordSettlePresenter extends BasePresenter3<FeerecordBean,ListPresenter<FeerecordBean>> {
    private int pageNo5;
    public void setPageNo(int pageNo){
        this.pageNo5 =pageNo;
    }
    public FeerecordSettlePresenter(Context context, ListPresenter<FeerecordBean> mvpView) {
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
    protected ListCallback<FeerecordBean> createLoader() {
        return null;
    }

    public void loadSettleRecords(){
        net.meltefen.http.ObjectCallback<FeerecordBean> listCallback = new net.meltefen.http.ObjectCallback<FeerecordBean>(context) {
            @Override
            public void onSuccess(FeerecordBean bean) throws Exception {
                // Only settle_list is taken from the reply bean; any other fields in it are
                // ignored here.
                onDataLoaded(bean.settle_list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // Errors go to the view with both the code and the message, so the screen decides
                // how to show them.
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // page_no is always the fixed string "1000", whatever was passed to setPageNo.
        params.put("page_no","1000");
        listCallback.excute("http://api.service.example/SLogin/settle_log",params,this);
    }
    @Override
    public void load(){
        // Mirrors loadSettleRecords() exactly, so the endpoint or parameters must be changed in
        // both methods together.
        net.meltefen.http.ObjectCallback<FeerecordBean> listCallback = new net.meltefen.http.ObjectCallback<FeerecordBean>(context) {
            @Override
            public void onSuccess(FeerecordBean bean) throws Exception {
                onDataLoaded(bean.settle_list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getView().showError(errCode,errMsg);
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_no","1000");
        listCallback.excute("http://api.service.example/SLogin/settle_log",params,this);
    }
}
