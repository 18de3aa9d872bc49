/*
 * Fetches the comment list for one ente id and gives it to the view. The id is fixed when the
 * presenter is built. load() creates a list callback, posts the user's ak and that id to the
 * comments endpoint, shows a returned list through showCommentList, and shows any error message as
 * a toast.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.CommentBean;
import com.torrovan.anydoor.app.listener.CommentListCallback;

import java.util.HashMap;
import java.util.List;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class CommentPresenter extends BasePresenter2<CommentListCallback> {

    /**
     * Set once by the constructor and sent as ente_id on every load().
     */
    private String enteId;

    public CommentPresenter(Context context, CommentListCallback mvpView,
                                String enteId) {
        super(context, mvpView);
        this.enteId = enteId;
    }

    @Override
    public void load() {
        ListCallback<CommentBean> listCallback =
                new ListCallback<CommentBean>(context) {
                    @Override
                    public void errCallBack(int errCode, String errMsg) throws Exception {
                        ToastUtil.showError(context, errMsg);
                    }

                    @Override
                    public void onListLoaded(List<CommentBean>
                                                     commentBeanList) {
                        getView().showCommentList(commentBeanList);
                    }
                };

        String url = "http://api.service.example/b_login/get_ente_comments";
        HashMap<String, String> params = new HashMap<>();
        // The key is read from the application when load() runs, so a load made after the user key
        // changes sends the new key.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("ente_id", enteId);
        listCallback.excute(url, params, this);
    }
}
