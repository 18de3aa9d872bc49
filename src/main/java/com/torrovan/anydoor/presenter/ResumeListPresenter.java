/*
 * Loads a status-filtered resume list from the resume endpoint and passes the list field of the
 * response to onDataLoaded, with errors sent to the view's showError. The status is given at
 * construction. setStatus stores a new value and immediately sends the request again with it. Each
 * request asks for page 1 with a length of 50. fillParams adds optional user and invite-code
 * filters, but load() and setStatus build their own maps holding only key, page, length and
 * status.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.ResumeListCallback;
import com.torrovan.anydoor.b.bean.ResumeListBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class ResumeListPresenter extends BasePresenter3<ResumeListBean, ListPresenter<ResumeListBean>> {
    private String status;
    private String userId;
    private String inviteCode;

    public ResumeListPresenter(Context context, ResumeListCallback resumeListViews, String status) {
        // The constructor takes a ResumeListCallback and passes it as the base class's list view
        // type.
        super(context, resumeListViews);
        this.status = status;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/BLoginEnte/resume";
    }

    @Override
    protected void fillParams(Map<String, String> map) {
        map.put("ak", MyApplication.getInstance().getUserKey());
        // TextUtils.isEmpty treats null and "" alike, so an unset userId adds no "user_id" entry.
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
            System.out.print("用户" + userId);
        }

        // Same rule as above: "search_invite_code" is only added for a non-empty inviteCode.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("search_invite_code", inviteCode);
        }
    }

    @Override
    protected ListCallback<ResumeListBean> createLoader() {
        return null;
    }

    @Override
    public void load() {
        ObjectCallback<ResumeListBean> loader = new ObjectCallback<ResumeListBean>(context) {
            @Override
            public void onSuccess(ResumeListBean bean) throws Exception {
                onResumeListLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getView().showError(code, msg);
            }

            public void onResumeListLoaded(ResumeListBean beans) throws Exception {
                onDataLoaded(beans.list);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Always page 1 with 50 items. Nothing here advances the page.
        params.put("p", String.valueOf(1));
        params.put("length", String.valueOf(50));
        // Uses whatever status is stored at call time, from the constructor or the last setStatus.
        params.put("status", status);
        loader.excute("http://api.service.example/BLoginEnte/resume", params, this);
    }

    /**
     * Stores the status and sends the request at once, so no separate load() is needed. Calling
     * load() right after sends a second, identical request.
     */
    public void setStatus(String status) {
        this.status = status;

        ObjectCallback<ResumeListBean> loader = new ObjectCallback<ResumeListBean>(context) {
            @Override
            public void onSuccess(ResumeListBean bean) throws Exception {
                onResumeListLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getView().showError(code, msg);
            }

            public void onResumeListLoaded(ResumeListBean beans) throws Exception {
                onDataLoaded(beans.list);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("p", String.valueOf(1));
        params.put("length", String.valueOf(50));
        // The status here is the value just assigned above.
        params.put("status", status);
        loader.excute("http://api.service.example/BLoginEnte/resume", params, this);
    }
}
