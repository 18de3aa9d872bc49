/*
 * Submits the real-name authentication form, the bank-card details and the document URLs. The
 * flowid argument decides how the reply is read. With a flow id, MyHttpCallback forwards the
 * server code itself as the message code. Without one, My2HttpCallback extracts a new flow id and
 * hands it to the view through setFlowId. MyHandler dismisses the progress dialog for every
 * message and then picks the view reaction from the code.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.IRealNameAuthentication2Model;
import com.torrovan.anydoor.b.frame.activity.model.impl.RealNameAuthentication2Model;
import com.torrovan.anydoor.b.frame.activity.view.IRealNameAuthentication2View;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.FlowIdData;

import java.io.IOException;
import java.lang.ref.WeakReference;

import net.meltefen.util.StringUtil;

public class RealNameAuthentication2Presenter extends BasePresenter<IRealNameAuthentication2View, IRealNameAuthentication2Model> {
    /**
     * CODE_OK, CODE_FAIL and CODE_NOT_PASSED double as server codes, because MyHttpCallback sends
     * the server code directly as the message code. CODE_NET_ERROR and CODE_GET_CODE_OK are local
     * message values.
     */
    private final static int CODE_OK = 0;
    private final static int CODE_FAIL = -2;
    private final static int CODE_ERROR = -1;
    private final static int CODE_NOT_PASSED = -3;
    private final static int CODE_NET_ERROR = -10086;
    private final static int CODE_GET_CODE_OK = 10;

    private final MyHandler mHandler;

    public RealNameAuthentication2Presenter(IRealNameAuthentication2View iView) {
        super(iView);
        // Bound to the Looper of the constructing thread, which is where the view callbacks run.
        mHandler = new MyHandler(iView);
    }

    @Override
    protected IRealNameAuthentication2Model createModel() {
        return new RealNameAuthentication2Model();
    }

    public void postData(String frontUrl, String backUrl, String businessUrl, String eid,
            String cardNo, String bankaddress, String bankmobile, String bankserial,
            String bankcardurl, String banksubbranch, String legal, String orgno,
            String orgurl, String taxurl, String flowid) {
        // The dialog opened here is closed by MyHandler, whatever the outcome.
        mReference.get().showProgressDialog();
        // Both branches send identical arguments; only the callback that interprets the reply
        // differs.
        if (!StringUtil.isEmpty(flowid)) {
            model.postRealName(MyApplication.getInstance().getUserKey(),
                    frontUrl,
                    backUrl,
                    businessUrl,
                    eid,

                    cardNo,
                    bankaddress,
                    bankmobile,
                    bankserial,
                    bankcardurl,
                    banksubbranch,
                    legal,

                    orgno,
                    orgurl,
                    taxurl,
                    flowid,
                    new MyHttpCallback());
        } else {
            model.postRealName(MyApplication.getInstance().getUserKey(),
                    frontUrl,
                    backUrl,
                    businessUrl,
                    eid,

                    cardNo,
                    bankaddress,
                    bankmobile,
                    bankserial,
                    bankcardurl,
                    banksubbranch,
                    legal,

                    orgno,
                    orgurl,
                    taxurl,
                    flowid,
                    new My2HttpCallback());
        }
    }

    /**
     * Handles replies to a submission made without a flow id. It turns them into either a flow id
     * or a toast message.
     */
    class My2HttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = CODE_NET_ERROR;
            // Network failures carry their text in obj, and MyHandler shows it as a toast.
            message.obj = "网络连接失败";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            System.out.println("----------body-----" + response);
            // An empty-string data field would not bind to FlowIdData. For example, "data":"" is
            // rewritten to "data":{} so the reply still parses into an empty object.
            response = response.replace("\"data\":\"\"", "    \"data\":{}");
            OkResponse<FlowIdData> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<FlowIdData>>() {
                    });
            if (okResponse != null) {
                Message message = new Message();
                // Debug output of the code checks, printed to standard output.
                System.out.println("-----response.getCode()--3-- " + (CODE_NOT_PASSED == okResponse.getCode()));
                System.out.println("-----response.getCode() == 0---- " + (okResponse.getCode() == 0));
                // On this path a code of -3 becomes a toast saying the ID card is already in use,
                // through CODE_NET_ERROR, rather than the showReauth reaction used by
                // MyHttpCallback.
                if (CODE_NOT_PASSED ==okResponse.getCode()){
                    message.obj = "身份证已经被使用";
                    message.what = CODE_NET_ERROR;
                }else if (okResponse.getCode() == 0) {
                    // On code 0 the flow id goes to the view through setFlowId, so that a later
                    // postData call can include it.
                    FlowIdData flowIdData = okResponse.getData();
                    message.what = CODE_GET_CODE_OK;
                    message.obj = flowIdData.getFlowId();
                } else {
                    // Any other code shows the server's msg text as a toast.
                    message.obj = okResponse.getMsg();
                    message.what = CODE_NET_ERROR;
                }
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("Service error"));
            }
        }


    }

    /**
     * Handles replies to a submission that carries a flow id. The server code becomes the message
     * code unchanged, with nothing in obj.
     */
    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = CODE_NET_ERROR;
            message.obj = "网络连接失败";
            mHandler.sendMessage(message);
        }


        @Override
        public void onResponse(String response) {
            System.out.println("--------------" + response);
            OkResponse<String> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<String>>() {
                    });
            Message message = new Message();
            if (okResponse != null) {
                // For example, a code of -2 arrives as CODE_FAIL and calls showFail. A code with
                // no case in MyHandler, such as -1, only dismisses the dialog.
                message.what = okResponse.getCode();
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("Service error"));
            }

        }
    }

    /**
     * Static and holding the view weakly, so pending replies do not keep a closed screen alive.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<IRealNameAuthentication2View> mReference;

        MyHandler(IRealNameAuthentication2View view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IRealNameAuthentication2View mView = mReference.get();
            if (mView == null) {
                return;
            }
            // Dismissed before the switch so that every outcome, including unmatched codes, closes
            // the dialog.
            mView.dismissProgressDialog();
            switch (msg.what) {
                case CODE_OK:
                    mView.realNameOK();
                    break;
                case CODE_FAIL:

                    mView.showFail();
                    break;
                case CODE_NOT_PASSED:
                    mView.showReauth();
                    break;
                case CODE_NET_ERROR:
                    // Both callbacks put a String in obj for this code, so the cast holds.
                    String result = (String) msg.obj;
                    Toast.makeText(mView.getActivity(), result, Toast.LENGTH_SHORT).show();
                    break;
                case CODE_GET_CODE_OK:
                    mView.setFlowId((String) msg.obj);
                    break;
            }
        }
    }
}
