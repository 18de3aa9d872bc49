/*
 * Loads a customer list, either in full through load or filtered by keyword through
 * searchNextCustomers. Each request sends the user key and a page size of 1000, and the search
 * also sends the keyword. The reply's list field goes to onDataLoaded. Errors go straight to the
 * view's showError instead of through onLoadError.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.JobseekerBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class NextCustomerPresenter extends BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> {

    /**
     * Selects the branch in getRequestUrl. It is 0 until setType is called.
     */
    private int type;

    public NextCustomerPresenter(Context context, ListPresenter<JobseekerBean> listPresenter) {
        super(context, listPresenter);

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getRequestUrl() {
        switch (type) {
            case 0:
                return "http://api.service.example/b_loginEnte/myBill";
            case 1:
                return "http://api.service.example/b_loginEnte/myBill";
            case 2:
                return "http://api.service.example/b_loginEnte/myBill";
            default:
                return "http://api.service.example/b_loginEnte/myBill";
        }
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<JobseekerBean> createLoader() {
        return null;
    }

    public void searchNextCustomers(String keyword) {
        ObjectCallback<JobseekerBean> loader = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean data) throws Exception {
                // The rows come from the wrapper bean's list field.
                onDataLoaded(data.list);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                // The error goes directly to the view, bypassing onLoadError.
                getView().showError(errcode, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Up to 1000 rows in one request, ten times the 100 used by the jobseeker and supplier
        // lists.
        params.put("page_size", "1000");
        params.put("keyword", keyword);
        loader.excute("http://api.service.example/SLogin/list_next_cusr", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<JobseekerBean> loader = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean data) throws Exception {
                onDataLoaded(data.list);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                getView().showError(errcode, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size", "1000");
        loader.excute("http://api.service.example/SLogin/list_next_cusr", params, this);
    }

}
