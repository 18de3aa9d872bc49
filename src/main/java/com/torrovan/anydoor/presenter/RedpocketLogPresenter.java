/*
 * Loads red-pocket log entries from getRedPaperLog, asking for a page size of 100. It hands the
 * list field of the response to onDataLoaded. loadLogs and load() build the same request with
 * identical parameters, each with its own callback. On failure no view method is called, because
 * both error callbacks have empty bodies.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.RedpocketBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class RedpocketLogPresenter extends BasePresenter3<RedpocketBean, ListPresenter<RedpocketBean>> {
    private int billType;

    public RedpocketLogPresenter(Context context, ListPresenter<RedpocketBean> listView) {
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
    protected ListCallback<RedpocketBean> createLoader() {
        return null;
    }

    /**
     * Sends the same request as load(), using a new callback.
     */
    public void loadLogs() {
        ObjectCallback<RedpocketBean> loader = new ObjectCallback<RedpocketBean>(context) {
            @Override
            public void onSuccess(RedpocketBean bean) throws Exception {
                onLogsLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }

            public void onLogsLoaded(RedpocketBean beans) throws Exception {
                // Only the list field of the response bean reaches onDataLoaded.
                onDataLoaded(beans.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Page size 100 is fixed. No page number is sent.
        params.put("page_size", "100");
        loader.excute("http://api.service.example/b_loginEnte/getRedPaperLog", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<RedpocketBean> loader = new ObjectCallback<RedpocketBean>(context) {
            @Override
            public void onSuccess(RedpocketBean bean) throws Exception {
                onLogsLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }

            public void onLogsLoaded(RedpocketBean beans) throws Exception {
                onDataLoaded(beans.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size", "100");
        loader.excute("http://api.service.example/b_loginEnte/getRedPaperLog", params, this);
    }
}
