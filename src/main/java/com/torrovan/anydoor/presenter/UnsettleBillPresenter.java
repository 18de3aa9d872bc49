/*
 * Loads a resources record from the resources endpoint and shows its unsettle_list through
 * onDataLoaded. loadResources and load() send the same request with only the user key. They differ
 * in one way: loadResources checks that a view is present before reporting an error, while load()
 * calls showError directly.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ManageBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class UnsettleBillPresenter extends BasePresenter3<ManageBean, ListPresenter<ManageBean>> {
    private int billType;

    public UnsettleBillPresenter(Context context, ListPresenter<ManageBean> listView) {
        super(context, listView);
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/b_loginEnte/myBill";
    }

    @Override
    protected void fillParams(Map<String, String> map) {
        map.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<ManageBean> createLoader() {
        return null;
    }

    public void loadResources() {

        ObjectCallback<ManageBean> loader = new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean bean) throws Exception {
                onUnsettleLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // When getView() returns null, the error is dropped instead of calling showError.
                if (getView() != null) {
                    getView().showError(code, msg);
                }
            }

            public void onUnsettleLoaded(ManageBean manageBean) throws Exception {
                // Only unsettle_list of the ManageBean is forwarded.
                onDataLoaded(manageBean.unsettle_list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // The only parameter is the user key.
        loader.excute("http://api.service.example/SLogin/resources", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<ManageBean> loader = new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean bean) throws Exception {
                onUnsettleLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getView().showError(code, msg);
            }

            public void onUnsettleLoaded(ManageBean manageBean) throws Exception {
                // Forwards unsettle_list as loadResources does.
                onDataLoaded(manageBean.unsettle_list);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        loader.excute("http://api.service.example/SLogin/resources", params, this);
    }
}
