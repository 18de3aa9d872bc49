/*
 * Fetches jobseeker records from the list_next_cusr endpoint for a list view, either unfiltered
 * through load() or filtered by a keyword through loadJobseekers. Both paths build a fresh
 * ObjectCallback and send the user key, a page size of 1000 and the stored jobseekerId. They hand
 * the list field of the response to onDataLoaded, or the error code and message to onLoadError.
 * setJobseekerId must run before either load call, since the id is read while the request is being
 * built.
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

public class JobseekerListPresenter2 extends BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> {
    /**
     * Read each time a request is built, so a change applies to the next request. If
     * setJobseekerId was never called, the params map holds null under "id".
     */
    private   String jobseekerId;

    public JobseekerListPresenter2(Context context, ListPresenter<JobseekerBean> listView) {
        super(context, listView);
    }

    public void setJobseekerId(String jobseekerId) {
        this.jobseekerId = jobseekerId;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/SLogin/list_next_cusr";
    }

    @Override
    protected void fillParams(Map<String, String> map) {
        // Only the user key is added here. The load methods below build their own maps with more
        // entries.
        map.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<JobseekerBean> createLoader() {
        return null;
    }

    /**
     * Builds the same request as load() plus a "keyword" entry. A new callback is created on every
     * call.
     */
    public void loadJobseekers(String keyword) {
        ObjectCallback<JobseekerBean> loader = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean bean) throws Exception {
                onJobseekersLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                onLoadError(code, msg);
            }

            public void onJobseekersLoaded(JobseekerBean jobseekerBeen) throws Exception {
                // Only the list field of the response bean is passed on. Any other fields of the
                // bean are dropped.
                onDataLoaded(jobseekerBeen.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // A page size of 1000 asks for the list in one large page. No page number is sent.
        params.put("page_size", "1000");
        params.put("id", jobseekerId);
        params.put("keyword", keyword);
        // The URL is written out here rather than taken from getRequestUrl, so both places must be
        // edited together.
        loader.excute("http://api.service.example/SLogin/list_next_cusr", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<JobseekerBean> loader = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean bean) throws Exception {
                onJobseekersLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                onLoadError(code, msg);
            }

            public void onJobseekersLoaded(JobseekerBean jobseekerBeen) throws Exception {
                onDataLoaded(jobseekerBeen.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("page_size", "1000");
        params.put("id", jobseekerId);
        loader.excute("http://api.service.example/SLogin/list_next_cusr", params, this);
    }
}
