/*
 * Fills a WeChat Pay PayReq from the prepay id, nonce, merchant id, timestamp and signature in a
 * WeiXinPayBean, then sends it through the open SDK. It shows a toast while WeChat opens; this
 * method does not report the payment result.
 */
package com.torrovan.anydoor.b.util.pay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrovan.anydoor.b.bean.WeiXinPayBean;

import net.meltefen.http.RequestHelper;

public class WeChatPay implements RequestHelper.Detachable {

    public static void pay(Context context, WeiXinPayBean request) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        PayReq payReq = new PayReq();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.prepayId = request.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = request.nonce_str;
        payReq.partnerId = request.mch_id;
        payReq.timeStamp = request.ts;
        payReq.sign = request.sign;
        msgApi.sendReq(payReq);

        // The toast appears as soon as sendReq returns, whether or not WeChat actually opened.
        Toast.makeText(context, "正在打开微信...", Toast.LENGTH_LONG).show();
    }

}
