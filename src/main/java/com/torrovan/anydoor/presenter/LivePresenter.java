/*
 * Runs actions on one live session for a LiveCallback view. pushLive() posts the ak and a live id
 * to the live_push endpoint and shows the returned LivePushBean. updateLiveStatus() posts a new
 * status and, once the server accepts it, reports that same status to the view. Both read the live
 * id from an inherited url member, and the data-loading overrides return null or do nothing.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.LiveBean;
import com.torrovan.anydoor.b.bean.LivePushBean;
import com.torrovan.anydoor.app.listener.LiveCallback;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BaseDataPresenter;
import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

public class LivePresenter extends BaseDataPresenter<LiveBean, LiveCallback> {


    public LivePresenter(Context context, LiveCallback mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected void fillParams(Map<String, String> params) {

    }

    @Override
    protected ObjectCallback<LiveBean> createLoader() {
        return null;
    }
    public void pushLive(){
        ObjectCallback<LivePushBean> objectCallback=new ObjectCallback<LivePushBean>(context) {
            @Override
            public void onSuccess(LivePushBean livePushBean) throws Exception {
                getView().showLivePush(livePushBean);
            }

            // Empty handler: a failed push shows nothing to the user.
            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {

            }
        };
        Map<String,String> params= new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // url is not declared in this class, so it is an inherited member, and its value is sent
        // as live_id.
        params.put("live_id", url);
        objectCallback.excute("http://api.service.example/b_login/live_push",params,this);
    }
    /**
     * status is final so the callback can hand it back through setLiveStatus; the view changes
     * only after a successful reply.
     */
    public void updateLiveStatus(final int status){
        JsonCallback jsonCallback=new JsonCallback(context) {

            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                getView().setLiveStatus(status);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // Qualified with LivePresenter.this so the presenter's own context is used from
                // inside the anonymous callback.
                ToastUtil.showError(LivePresenter.this.context, errMsg);
            }
        };
        Map<String,String> params= new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // The local url declared below is not yet in scope here, so this still reads the inherited
        // member as the live id; the local then holds only the endpoint address.
        params.put("live_id", url);
        params.put("new_status",String.valueOf(status));
        String url="http://api.service.example/b_login/set_live_status";
        jsonCallback.excuteLoading(url,params,this);
    }
}
