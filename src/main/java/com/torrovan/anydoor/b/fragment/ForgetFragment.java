/*
 * Lets a user reset a forgotten password with a mobile number and an SMS code. Two buttons drive
 * the flow through onViewClicked: one validates the number and requests a code, which starts a
 * 60-second countdown on success. The other checks the passwords and code, then posts a reset and
 * on success opens LoginActivity and leaves this screen. Both requests sign themselves with a
 * timestamp in seconds and a hash of it. Each request callback is built on first use and reused
 * afterwards.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.LoginActivity;
import com.torrovan.anydoor.presenter.LoginPresenter;
import com.torrovan.anydoor.app.listener.UserCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.permission.PermissionListener;
import net.meltefen.permission.PermissionManager2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.SmsCountDownTimer;
import net.meltefen.util.HashUtil;
import net.meltefen.util.StringUtil;

import org.json.JSONObject;

public class ForgetFragment extends BaseFragment implements UserCallback {

    private String title;
    private String mobile;


    private int length;

    private class EmptyTextWatcher implements TextWatcher {
        // 控制的editText
        private final EditText editText;

        EmptyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void readArguments(Bundle args) {
        title = args.getString("title");
        mobile = args.getString("moblie");
        // Defaults to 20 when no "length" argument was given.
        length = args.getInt("length", 20);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        titleBar.setTitle("");
        // The timer runs for 60000 ms in 1000 ms ticks and drives btnGetVerify. It is started only
        // from the send-code success callback.
        verifyTimer = new SmsCountDownTimer(60000, 1000, btnGetVerify);
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onAllGranted() {
            }


            @Override
            public void onPermissionDenied(String deniedPermission) {

            }
        };

        PermissionManager2.getInstance().requestPermissions(getBaseActivity(), listener);

        EmptyTextWatcher emptyTextWatcher;

        emptyTextWatcher = new EmptyTextWatcher(newPhone);
        newPhone.addTextChangedListener(emptyTextWatcher);

        emptyTextWatcher = new EmptyTextWatcher(numb);
        numb.addTextChangedListener(emptyTextWatcher);

        // Both inputs are registered with the base class's keyboard-exempt list.
        addKeyboardExemptView(newPhone);
        addKeyboardExemptView(numb);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_forget;
    }

    /**
     * The callback objects are created lazily in sendVerifyCode and resetPassword and then reused
     * for every later request of the same kind.
     */
    SmsCountDownTimer verifyTimer;
    JsonCallback request;
    JsonCallback resetRequest;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.numb)
    EditText numb;
    @BindView(R.id.btn_getVerify)
    TextView btnGetVerify;
    @BindView(R.id.pay)
    EditText pay;
    @BindView(R.id.pay2)
    EditText pay2;
    @BindView(R.id.shenqing)
    Button shenqing;

    @Override
    public void showUserMessage(String msg) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void refreshUser() {

    }

    @OnClick({R.id.btn_getVerify, R.id.shenqing})
    public void onViewClicked(View view) {

        // One handler serves both bound buttons and tells them apart by view id.
        switch (view.getId()) {
            case R.id.btn_getVerify:
                String mobile = newPhone.getText().toString().trim();
                // The empty check comes first, so an empty box shows "enter a phone number" rather
                // than the wrong-format warning.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showWarning(context, "请输入手机号");
                    return;
                }
                if (!StringUtil.isMobile(mobile)) {
                    ToastUtil.showWarning(context, "请输入正确的手机号");
                    return;
                }

                sendVerifyCode(mobile);
                break;
            case R.id.shenqing:
                String phone = newPhone.getText().toString().trim();//手机号码
                String password = pay.getText().toString().trim();
                String repassword = pay2.getText().toString().trim();
                String vecode = numb.getText().toString().trim();

                // The mismatch check runs before the empty check. If both boxes are empty they
                // still compare equal, pass this check and are then stopped by the empty-password
                // warning below.
                if (!password.equals(repassword)) {
                    ToastUtil.showWarning(context, "两次密码输入不一致");
                    return;
                }

                if (password.isEmpty() || repassword.isEmpty()) {
                    ToastUtil.showWarning(context, "密码不能为空");
                    return;
                }

                if (phone.isEmpty()) {
                    ToastUtil.showWarning(context, "手机号不能为空");
                    return;
                }

                if (vecode.isEmpty()) {
                    ToastUtil.showWarning(context, "验证码不能为空");
                    return;
                }

                // The phone number is checked only for being non-empty here; its format is checked
                // only on the send-code path.
                resetPassword(phone, vecode, password);
                break;
        }
    }


    private void sendVerifyCode(final String mobile) {
        // The first call creates the callback; later calls reuse it, so its success and error
        // handlers stay the same for every send.
        if (request == null) {
            request = new JsonCallback(context)
            {
                @Override
                public void rightCallBack(JSONObject json) throws Exception {
                    // The countdown begins only after the server confirms the code was sent, so a
                    // failed request leaves the button ready for another try.
                    verifyTimer.start();
                    ToastUtil.showSuccess(ForgetFragment.this.context, "验证码已发送，请注意查收");
                }
                @Override
                public void errCallBack(int code, String errInfo) throws Exception {
                    ToastUtil.showError(ForgetFragment.this.context, errInfo);
                }
            };
        }
        // A single clock read feeds both ts and si, so the signature always matches the timestamp
        // sent with it.
        long now = System.currentTimeMillis();

        Map params = new HashMap();
        params.put("mobile_phone", mobile);
        params.put("type", "4");
        // The timestamp is in whole seconds: now = 12345678 ms gives ts "12345".
        params.put("ts", now / 1000 + "");
        // The signature is the hash of that same seconds string, lowercased with a fixed locale so
        // the result does not depend on the device's default locale.
        params.put("si", HashUtil.hash((now / 1000) + "").toLowerCase(Locale.CHINA));
        request.excuteLoading("https://sms.portal.example/common/get_verify_code", params, this);
    }



    private void resetPassword(final String mobile, final String verify_code, final String password) {
        if (resetRequest == null) {
            resetRequest = new JsonCallback(context) {
                @Override
                public void rightCallBack(JSONObject json) throws Exception {
                    ToastUtil.showSuccess(ForgetFragment.this.context, "修改密码成功");

                    // On success the login screen is opened and then this fragment is closed.
                    Intent intent = new Intent(ForgetFragment.this.getContext(), LoginActivity.class);

                    ForgetFragment.this.startActivity(intent);
                    ForgetFragment.this.goBack();

                }

                @Override
                public void errCallBack(int code, String errInfo) throws Exception {
                    ToastUtil.showError(ForgetFragment.this.context, errInfo);
                }
            };
        }
        long now = System.currentTimeMillis();

        Map params = new HashMap();
        params.put("mobile", mobile);
        params.put("verify_code", verify_code);
        // The password is never sent as typed: it is hashed with a suffix appended and lowercased
        // like the signature.
        params.put("pwd", HashUtil.hash(password+"<PASSWORD_SALT>").toLowerCase(Locale.CHINA));
        // As in sendVerifyCode, ts is seconds since the epoch and si is the lowercased hash of
        // that same string from one clock read.
        params.put("ts", now / 1000 + "");
        params.put("si", HashUtil.hash((now / 1000) + "").toLowerCase(Locale.CHINA));
        resetRequest.excuteLoading("https://api.portal.example/SLogin/forget_password", params, this);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // The presenter is a LoginPresenter bound to this fragment as its UserCallback.
        return new LoginPresenter(context, this);
    }

}
