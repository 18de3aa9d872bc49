/*
 * Loads one sole trader's details and unregisters that trader. Each request sends the current user
 * key and an admin id through the model, then updates the view. Both network callbacks parse the
 * reply with fastjson into an OkResponse and count only a non-null response with code 0 as
 * success; any other reply goes down the same path as a network failure. Callbacks never touch the
 * view themselves. Each outcome becomes a Message with one of four what codes, posted to a static
 * Handler that looks the view up through a weak reference and drops the message if the view is
 * gone.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderDetailsModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.SoleTraderDetailsModel;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderDetailsView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.SoleTraderDetailsData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SoleTraderDetailsPresenter extends BasePresenter<ISoleTraderDetailsView,ISoleTraderDetailsModel> {

    /**
     * Loading uses codes 1 and 2 and unregistering uses 3 and 4. MyHandler switches on them and
     * ignores any other value, so a new outcome needs both a new code and a case there.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_UNREGISTER_FAILURE = 3;
    private static final int HANDLER_UNREGISTER_NOTIFY = 4;
    /**
     * Built with the same view passed to super. A Handler made with no Looper argument binds to
     * the constructing thread's Looper, so handleMessage runs on that thread rather than on the
     * HTTP callback thread.
     */
    private final MyHandler mHandler;

    public SoleTraderDetailsPresenter(ISoleTraderDetailsView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected ISoleTraderDetailsModel createModel() {
        return new SoleTraderDetailsModel();
    }

    /**
     * Shows the full-page progress layout first, and it is replaced only when MyHandler receives
     * either the data or the load-failure message. The view is fetched here without a null check,
     * so it must still be attached when this is called.
     */
    public void getData(String adminId){
        mReference.get().showProgressLayout();
        String userId= MyApplication.getInstance().getUserKey();
        model.postData(userId,adminId, new MyHttpCallback());
    }

    /**
     * Uses the progress dialog rather than the layout, so the loaded details stay visible
     * underneath. Both unregister outcomes handled by MyHandler dismiss that dialog.
     */
    public void unregister(String adminId){
        mReference.get().showProgressDialog();
        String userId= MyApplication.getInstance().getUserKey();
        model.unregister(userId,adminId, new UnregisterHttpCallback());
    }

    /**
     * May run on whatever thread the model's HTTP layer calls back on, so it only posts messages
     * and never calls the view.
     */
    class UnregisterHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message msg=new Message();
            msg.what=HANDLER_UNREGISTER_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<String> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<String>>() {
                    });
            // A null parse result or any non-zero code is sent through onFailure. The user then
            // sees the same failure toast for a server-side refusal as for a dropped connection.
            // The String payload itself is never read.
            if (okResponse!=null&&okResponse.getCode()==0){
                Message msg=new Message();
                msg.what=HANDLER_UNREGISTER_NOTIFY;
                mHandler.sendMessage(msg);
            }else {
                onFailure(new IOException("service error"));
            }
        }
    }

    class MyHttpCallback implements HttpCallback{

        @Override
        public void onFailure(IOException e) {
            Message msg=new Message();
            msg.what=HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<SoleTraderDetailsData> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<SoleTraderDetailsData>>() {
                    });
            if (okResponse!=null&&okResponse.getCode()==0){
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                // The payload travels in msg.obj and is cast back to SoleTraderDetailsData in
                // MyHandler. It can be null if the reply had code 0 but no data.
                msg.obj=okResponse.getData();
                mHandler.sendMessage(msg);
            }else {
                onFailure(new IOException("service error"));
            }

        }
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the view alive after
     * it is destroyed.
     */
    private static class MyHandler extends Handler{
        private final WeakReference<ISoleTraderDetailsView> mReference;
        MyHandler(ISoleTraderDetailsView view){
            this.mReference=new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            ISoleTraderDetailsView view=mReference.get();
            // Messages that arrive after the view has been collected are discarded silently, and
            // no progress indicator is cleared for them.
            if (view==null){
                return;
            }
            switch (msg.what){
                case HANDLER_LOAD_FAILURE:
                    view.showReloadLayout();
                    break;
                case HANDLER_NOTIFY_DATA:
                    SoleTraderDetailsData detailsData= (SoleTraderDetailsData) msg.obj;
                    view.setData(detailsData);
                    // setData runs before showBody, so the body becomes visible already populated.
                    view.showBody();
                    break;
                case HANDLER_UNREGISTER_FAILURE:
                    // Shows a short toast on the view's activity, then closes the dialog opened by
                    // unregister.
                    Toast.makeText(view.getActivity(), "注销失败", Toast.LENGTH_SHORT).show();
                    view.dismissProgressDialog();
                    break;
                case HANDLER_UNREGISTER_NOTIFY:
                    view.setUnregister();
                    view.dismissProgressDialog();
                    break;
            }
        }
    }
}
