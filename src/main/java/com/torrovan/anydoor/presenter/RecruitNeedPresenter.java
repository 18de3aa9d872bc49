/*
 * Requests recruitment-need counts from the recr_need_number endpoint. It shows them in the number
 * view together with the recruit the caller passed in. Errors only produce a toast. load() does
 * nothing, so loadNumbers is the only entry point that sends a request.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.RecruitNumberCallback;
import com.torrovan.anydoor.b.bean.NumberBean;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class RecruitNeedPresenter extends BasePresenter2<RecruitNumberCallback> {
    public RecruitNeedPresenter(Context context, RecruitNumberCallback numberView) {
        super(context, numberView);
    }

    @Override
    public void load() {

    }

    /**
     * recruit is final so the anonymous callback can capture it and hand it back with the result.
     * That lets the view tie the numbers to the recruit they were requested for.
     */
    public void loadNumbers(final RecruitBean recruit) {
        ListCallback<NumberBean> loader = new ListCallback<NumberBean>(context) {
            @Override
            public void onListLoaded(List<NumberBean> beans) {
                getView().showNumberList(beans, recruit);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.show(RecruitNeedPresenter.this.context, msg);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Uses excuteLoading rather than excute. The only parameter sent is the user key, so the
        // request itself does not vary with recruit.
        loader.excuteLoading("http://api.service.example/choose/recr_need_number", params, this);
    }
}
