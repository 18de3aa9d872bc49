/*
 * Fetches the jobseekers tied to a user id, either the full list through load or a filtered list
 * through searchJobseekers. Both send the user key, a page size of 100 and userId, and the search
 * also sends the keyword. The reply is a JobseekerBean whose list field goes to onDataLoaded, and
 * errors go to onLoadError. setUserId must be called before either method, because userId is read
 * when the request is built.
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

public class JobseekerListPresenter extends BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> {
    /**
     * Read at request time, so whatever value is set when load or searchJobseekers runs is the one
     * sent.
     */
    private String userId;

    public JobseekerListPresenter(Context context, ListPresenter<JobseekerBean> listPresenter) {
        super(context, listPresenter);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/SLogin/user_management";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<JobseekerBean> createLoader() {
        return null;
    }

    public void searchJobseekers(String keyword) {
        ObjectCallback<JobseekerBean> loader = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean data) throws Exception {
                // The server wraps the rows in a single JobseekerBean, so the items come from its
                // list field rather than from data itself.
                onDataLoaded(data.list);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                onLoadError(errcode, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // One request returns up to 100 rows; no page number is sent.
        params.put("page_size", "100");
        params.put("id", userId);
        params.put("keyword", keyword);
        loader.excute("http://api.service.example/SLogin/user_management", params, this);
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
                onLoadError(errcode, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size", "100");
        params.put("id", userId);
        loader.excute("http://api.service.example/SLogin/user_management", params, this);
    }

}
