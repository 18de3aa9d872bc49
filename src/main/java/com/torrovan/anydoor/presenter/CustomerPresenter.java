/*
 * Loads the user's customer list into a list view. load() and loadCustomers() send the same
 * request: the user's ak goes to the my_customer endpoint, and an object callback passes the reply
 * bean's customer member to onDataLoaded. Error replies reach an empty handler, so the view is
 * never told of a failure. The getRequestUrl, fillParams and createLoader overrides satisfy the
 * base class, but the two request methods here build their own URL and parameters.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.CustomerBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class CustomerPresenter extends BasePresenter3<CustomerBean,ListPresenter<CustomerBean>> {
    private int pageNo2;
    public void setPageNo(int pageNo){
        this.pageNo2=pageNo;
    }

    public CustomerPresenter(Context context, ListPresenter<CustomerBean> mvpView) {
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
    protected ListCallback<CustomerBean> createLoader() {
        return null;
    }

    public void loadCustomers() {

        // The reply is parsed as one CustomerBean rather than a list, and only its customer member
        // is passed on.
        net.meltefen.http.ObjectCallback<CustomerBean> listCallback = new net.meltefen.http.ObjectCallback<CustomerBean>(context) {
            @Override
            public void onSuccess(CustomerBean bean) throws Exception {
                onDataLoaded(bean.customer);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        listCallback.excute("http://api.service.example/SLogin/my_customer",params,this);
    }

    @Override
    public void load() {
        // Same request and handling as loadCustomers(), so a change to the endpoint, parameters or
        // handlers has to be made in both places.
        net.meltefen.http.ObjectCallback<CustomerBean> listCallback = new net.meltefen.http.ObjectCallback<CustomerBean>(context) {
            @Override
            public void onSuccess(CustomerBean bean) throws Exception {
                onDataLoaded(bean.customer);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
            }
        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        listCallback.excute("http://api.service.example/SLogin/my_customer",params,this);

    }
}
