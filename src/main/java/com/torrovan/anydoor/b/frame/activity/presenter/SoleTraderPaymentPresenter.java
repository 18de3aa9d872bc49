/*
 * Drives a payment screen in two steps: getData loads the order identified by orderNo, then
 * getPaymentData asks the server for payment parameters for an amount and pay type. Each step has
 * its own callback, which parses the JSON reply with fastjson into an OkResponse and counts only a
 * non-null response with code 0 as success. The callbacks post one of four what codes to a static
 * Handler that reaches the view through a weak reference. Loading results switch between the
 * progress, reload and body layouts. Payment results are either handed to the view's pay method or
 * reported with a toast, and both close the progress dialog.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderPaymentModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.SoleTraderPaymentModel;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderPaymentView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.PaymentData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderPaymentData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SoleTraderPaymentPresenter extends BasePresenter<ISoleTraderPaymentView, ISoleTraderPaymentModel> {

    /**
     * Codes 1 and 2 belong to the order load and 3 and 4 to the payment request. MyHandler's
     * switch must list every code it should react to, since any other value is ignored.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_PAYMENT_OK=3;
    private static final int HANDLER_PAYMENT_FAILURE=4;

    /**
     * Bound at construction to the constructing thread's Looper, so all view updates from both
     * callbacks are serialized on that thread.
     */
    private final MyHandler mHandler;

    public SoleTraderPaymentPresenter(ISoleTraderPaymentView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected ISoleTraderPaymentModel createModel() {
        return new SoleTraderPaymentModel();
    }

    /**
     * Shows the full-page progress layout, which stays until MyHandler gets either the order data
     * or the load failure.
     */
    public void getData(String orderNo){
        mReference.get().showProgressLayout();
        String key= MyApplication.getInstance().getUserKey();
        model.getData(key,orderNo,new MyHttpCallback());
    }

    /**
     * The arguments go to the model as given, with the user key prepended. The progress dialog
     * opened here is dismissed by both payment outcomes.
     */
    public void getPaymentData(String id,String amount,String payType,String adminId){
        mReference.get().showProgressDialog();
        String key= MyApplication.getInstance().getUserKey();
        model.getPaymentData(key,id,amount,payType,adminId,new PaymentHttpCallback());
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

            System.out.println("-*---------------"+response);
            // an empty data field is treated as a failed load
            if (response.contains("\"data\":\"\"")){
                onFailure(new IOException("service error"));
                return;
            }
            OkResponse<SoleTraderPaymentData> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<SoleTraderPaymentData>>() {
                    });
            if (okResponse!=null&&okResponse.getCode()==0){
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                msg.obj=okResponse.getData();
                mHandler.sendMessage(msg);
            }else {
                // A null parse result or a non-zero code reuses the network-failure path, so the
                // reload layout is shown either way.
                onFailure(new IOException("service error"));
            }

        }
    }

    class PaymentHttpCallback implements HttpCallback{
        @Override
        public void onFailure(IOException e) {
            Message msg=new Message();
            msg.what=HANDLER_PAYMENT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String response) {
            System.out.println("--------------"+response);
            OkResponse<PaymentData> okResponse= JSON.parseObject(response,
                    new TypeReference<OkResponse<PaymentData>>() {
                    });
            // A failed parse or non-zero code is reported through onFailure, giving the same
            // failure toast as a network error.
            if (okResponse!=null&&okResponse.getCode()==0){
                Message msg=new Message();
                msg.what=HANDLER_PAYMENT_OK;
                // The PaymentData is passed to view.pay unchanged; this presenter does not inspect
                // it.
                msg.obj=okResponse.getData();
                mHandler.sendMessage(msg);
            }else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler{
        private final WeakReference<ISoleTraderPaymentView> mReference;
        MyHandler(ISoleTraderPaymentView view){
            this.mReference=new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            ISoleTraderPaymentView view=mReference.get();
            // Messages that arrive after the view is collected are dropped, including a payment
            // result, so neither pay nor the dialog dismissal runs for them.
            if (view==null){
                return;
            }
            switch (msg.what){

                case HANDLER_LOAD_FAILURE:
                    view.showReloadLayout();
                    break;
                case HANDLER_NOTIFY_DATA:
                    SoleTraderPaymentData paymentData= (SoleTraderPaymentData) msg.obj;
                    // setData runs before showBody, so the body appears already filled.
                    view.setData(paymentData);
                    view.showBody();
                    break;
                case HANDLER_PAYMENT_OK:
                    view.pay((PaymentData) msg.obj);
                    view.dismissProgressDialog();
                    break;
                case HANDLER_PAYMENT_FAILURE:
                    // Shows a short toast on the view's activity, then closes the dialog.
                    Toast.makeText(view.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    view.dismissProgressDialog();
                    break;
            }

        }
    }
}
