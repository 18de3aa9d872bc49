/*
 * Loads one resume's detail from resumeDetail and passes the whole MyInfo bean to the view's
 * showMyInfo. On error it shows the server message as a toast. The resume id is fixed at
 * construction and sent with the user key on each load().
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.MyInfoCallback;
import com.torrovan.anydoor.b.bean.MyInfo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class ResumeDetailPresenter extends BasePresenter2<MyInfoCallback> {
    /**
     * Assigned only in the constructor, so one presenter instance always requests the same resume.
     */
    private String resumeId;

    public ResumeDetailPresenter(Context context, MyInfoCallback myInfoView, String resumeId) {
        super(context, myInfoView);
        this.resumeId = resumeId;
    }

    @Override
    public void load() {
        ObjectCallback<MyInfo> loader = new ObjectCallback<MyInfo>(context) {
            @Override
            public void onSuccess(MyInfo bean) throws Exception {
                onResumeDetailLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // The qualified this selects the presenter's context rather than anything on the
                // callback.
                ToastUtil.show(ResumeDetailPresenter.this.context, msg);
            }

            public void onResumeDetailLoaded(MyInfo resumeInfo) throws Exception {
                getView().showMyInfo(resumeInfo);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("id", resumeId);
        loader.excute("http://api.service.example/BLoginEnte/resumeDetail", params, this);
    }

}
