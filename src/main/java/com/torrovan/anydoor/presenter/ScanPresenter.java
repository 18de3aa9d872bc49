/*
 * Sends a scanned QR code and a type value to b_scan with a seconds timestamp and a signature
 * derived from it. The server's "msg" is shown on success, and the error message on failure, both
 * through showMessage. The JsonCallback is created on the first scan and reused for later ones.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.MessageCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.HashUtil;

public class ScanPresenter extends BasePresenter2<MessageCallback> {
    /**
     * Created lazily in the first scanCode call and kept for the presenter's lifetime.
     */
    private JsonCallback scanRequest;

    public ScanPresenter(Context context, MessageCallback messageView) {
        super(context, messageView);
    }

    @Override
    public void load() {

    }

    /**
     * money is sent as the "type" parameter in decimal form.
     */
    public void scanCode(String code, int money) {
        if (scanRequest == null) {
            scanRequest = new JsonCallback(context) {
                @Override
                public void rightCallBack(JSONObject data) throws Exception {
                    // getString throws if "msg" is absent, and that exception leaves rightCallBack
                    // before showMessage runs.
                    String msg = data.getString("msg");
                    getView().showMessage(msg);
                }

                @Override
                public void errCallBack(int code, String msg) throws Exception {
                    getView().showMessage(msg);
                }
            };
        }
        long ts = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();

        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("type", String.valueOf(money));
        params.put("qr_code", code);//二维码
        // Converts milliseconds to whole seconds by integer division, e.g. 1700000123456 becomes
        // 1700000123.
        ts = ts / 1000;
        // The same seconds value is used for "ts" and inside the signature, so the two stay
        // consistent.
        params.put("ts", String.valueOf(ts));
        // request signature: hash of the timestamp and the signing salt
        params.put("si", HashUtil.hash(ts + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA));

        // The signature above is lowercased with a fixed locale, so its case does not depend on
        // the device locale.
        scanRequest.excuteLoading("http://api.service.example/b_scan", params, this);
    }
}
