/*
 * Loads the supplier list through either loadSuppliers or load, which build the same request: the
 * user key and a page size of 100, sent to the supplier list address. The reply's list field goes
 * to onDataLoaded. Both error callbacks have empty bodies, so a failed request calls nothing on
 * the view or the presenter.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ListSupplierBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class SupplierListPresenter extends BasePresenter3<ListSupplierBean, ListPresenter<ListSupplierBean>> {


    /**
     * Read only by getRequestUrl. It is 0 until setType is called.
     */
    private int type;

    public SupplierListPresenter(Context context, ListPresenter<ListSupplierBean> callback) {
        super(context, callback);

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getRequestUrl() {
        // Cases 0 and 2 share one branch by falling through.
        switch (type) {
            case 0:
            case 2:
                return "http://api.service.example/b_loginEnte/myBill";
            case 1:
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
    protected ListCallback<ListSupplierBean> createLoader() {
        return null;
    }

    public void loadSuppliers() {
        ObjectCallback<ListSupplierBean> loader = new ObjectCallback<ListSupplierBean>(context) {
            @Override
            public void onSuccess(ListSupplierBean data) throws Exception {
                // The rows come from the wrapper bean's list field.
                onDataLoaded(data.list);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Same page size as the jobseeker list.
        params.put("page_size", "100");
        loader.excute("http://api.service.example/SLogin/list_supplier", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<ListSupplierBean> loader = new ObjectCallback<ListSupplierBean>(context) {
            @Override
            public void onSuccess(ListSupplierBean data) throws Exception {
                onDataLoaded(data.list);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size", "100");
        loader.excute("http://api.service.example/SLogin/list_supplier", params, this);
    }

}
