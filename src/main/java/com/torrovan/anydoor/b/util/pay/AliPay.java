/*
 * Runs an Alipay payment for an order string on a new thread, because PayTask.pay blocks until the
 * payment ends. It then hands the result status to the callback on the activity's UI thread: 0 for
 * "9000" and -1 for anything else.
 */
package com.torrovan.anydoor.b.util.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import net.meltefen.callback.ActionCallback;
import net.meltefen.http.RequestHelper;

public class AliPay implements RequestHelper.Detachable {

    public static void pay2(final Activity activity, final String orderInfo, final ActionCallback<Integer> callback) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The returned raw result string is parsed by PayResult, and only its status field
                // decides the outcome.
                String result = alipay.pay(orderInfo, true);
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                final String resultStatus = payResult.getResultStatus();
                // Switches back to the main thread so the callback can touch views; every status
                // other than "9000" maps to -1.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            callback.handleAction(0);
                        } else {
                            callback.handleAction(-1);
                        }
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
