/*
 * Loads the sign-up list of recruitments for one live id and routes the outcome to the view. A
 * null or empty list shows the empty view. Otherwise the list is shown, plus a footer when the
 * view reports more data, and errors go to showError. setLiveId must be called before load(), as
 * the id is read while the request is being built.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.RecruitListCallback;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter2;

public class RecruitSignUpPresenter extends BasePresenter2<RecruitListCallback> {
    /**
     * Stays null until setLiveId runs. In that case the map holds null under "live_id".
     */
    private String liveId;

    public RecruitSignUpPresenter(Context context, RecruitListCallback recruitListCallback) {
        super(context, recruitListCallback);
    }

    @Override
    public void load() {
        ListCallback<RecruitBean> loader = new ListCallback<RecruitBean>(context) {
            @Override
            public void onListLoaded(List<RecruitBean> beans) {
                // A null list and a list of size zero are handled the same way.
                if (beans == null || beans.size() == 0) {
                    getView().showEmptyView();
                } else {
                    getView().showRecruitList(beans);
                    // The view decides whether more data exists. The footer is only considered
                    // after a non-empty list has been shown.
                    if (getView().hasMoreData()) {
                        getView().showFooter();
                    }
                }
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getView().showError(code, msg);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("live_id", liveId);
        loader.excute("http://api.service.example/b_login/get_recruitment_sigup_up_list", params, this);
    }

    public void setLiveId(String liveId){
        this.liveId = liveId;
    }
}
