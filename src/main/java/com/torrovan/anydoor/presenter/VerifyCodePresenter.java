/*
 * Sends an SMS verification code, checks one, and tells the view which page to show. Both requests
 * carry the user key, a timestamp in whole seconds, and a signature hashed from that timestamp
 * plus a salt, then lowercased. A sent code calls onPageChanged(-1) and shows a toast; an accepted
 * code calls onPageChanged(0). Any error only toasts the server's message.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.PageCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.HashUtil;

import org.json.JSONObject;

public class VerifyCodePresenter extends BasePresenter2<PageCallback> {

    public VerifyCodePresenter(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    public void load() {

    }

    public void sendVerifyCode(String mobielPhone) {

        JsonCallback loader = new JsonCallback(context) {
            @Override
            public void rightCallBack(JSONObject data) throws Exception {
                getView().onPageChanged(-1);
                ToastUtil.showSuccess(VerifyCodePresenter.this.context, "验证码已发送，请注意查收");
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(VerifyCodePresenter.this.context, msg);
            }
        };

        // Read once and divided by 1000 for both ts and si, so the two fields carry the same
        // seconds value. For example, 12345678 ms gives ts 12345, and the signed string is 12345
        // followed by the salt.
        long ts = System.currentTimeMillis();

        Map<String, String> param = new HashMap<>();
        param.put("ak", MyApplication.getInstance().getUserKey());
        param.put("mobile_phone", mobielPhone);
        param.put("type", "4");
        param.put("ts", String.valueOf(ts / 1000));
        // request signature: hash of the timestamp in seconds plus the salt
        param.put("si", HashUtil.hash(ts / 1000 + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA));

        loader.excuteLoading("http://sms.service.example/common/get_verify_code", param, this);

    }

    public void checkVerifyCode(String code) {

        JsonCallback loader = new JsonCallback(context) {
            @Override
            public void rightCallBack(JSONObject data) throws Exception {
                // Page 0 is reported only after the server accepts the code.
                getView().onPageChanged(0);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(VerifyCodePresenter.this.context, msg);
            }
        };

        Map<String, String> params = new HashMap<>();
        // Read once and reused for both fields, so ts and si cannot fall on different seconds.
        long ts = System.currentTimeMillis();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("verify_code", code);
        params.put("ts", String.valueOf(ts / 1000));
        params.put("si", HashUtil.hash(ts / 1000 + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA));
        loader.excuteLoading("http://sms.service.example/SLogin/check_reset_pay_password", params, this);
    }

}
