/*
 * Provides the request parts for a live-session list. getRequestUrl gives the HTTPS live-list
 * endpoint, and fillParams adds the user's ak and a live_status of "-1". createLoader returns a
 * list callback that forwards a loaded list to onDataLoaded and any error to onLoadError. Unlike
 * the other list presenters here, it overrides neither load() nor builds requests itself.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.LiveBean;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class LiveListPresenter extends BasePresenter3<LiveBean,ListPresenter<LiveBean>> {
    public LiveListPresenter(Context context, ListPresenter<LiveBean> listPresenter) {
        super(context, listPresenter);
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.service.example/b_login/get_live_list";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        // The key is read when the parameters are filled, so it reflects the user signed in at
        // that moment.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("live_status", "-1");
    }

    @Override
    protected ListCallback<LiveBean> createLoader() {
            // A new callback is returned on each call, so each load gets its own loader instance.
            return new ListCallback<LiveBean>(context) {
                @Override
                public void onListLoaded(List<LiveBean> liveBeanlist) {
                    onDataLoaded(liveBeanlist);
                }

                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    onLoadError(errCode,errMsg);
                }

            };
        }
    }
