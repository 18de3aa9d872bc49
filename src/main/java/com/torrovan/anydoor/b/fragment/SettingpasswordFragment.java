/*
 * Lets the logged-in user confirm an SMS code before opening the wallet payment-password screen.
 * initView loads the user's profile to fill the phone label, prepares a 60-second countdown on the
 * send view and requests permissions. A click on the send view posts a code request for the
 * displayed phone and starts the countdown. A click on the submit button posts the typed code, and
 * a successful check opens SetWalletPassWordFragment with that code. Both request callbacks are
 * built on first use and then reused, and each of the two requests carries a seconds timestamp and
 * a hash derived from it.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.presenter.LoginPresenter;
import com.torrovan.anydoor.app.listener.UserCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.permission.PermissionListener;
import net.meltefen.permission.PermissionManager2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.HashUtil;
import net.meltefen.util.SmsCountDownTimer;

import org.json.JSONObject;

public class SettingpasswordFragment extends BaseFragment  implements UserCallback {
    /**
     * Created lazily in checkVerifyCode and reused for every later submit.
     */
    private JsonCallback checkRequest;
    @BindView(R.id.new_phone)
    TextView newPhone;
    @BindView(R.id.numb)
    EditText numb;
    @BindView(R.id.shenqing)
    Button shenqing;
    @BindView(R.id.btn_getVerify)
    TextView btnGetVerify;
    private JsonCallback getVerifyRequest;
    /**
     * Shared state: onViewClicked stores the typed code here before checkVerifyCode runs, and the
     * success callback reads this field again when the response arrives.
     */
    private String verifyCode;
    /**
     * Counts down 60 seconds in one-second ticks and is bound to btnGetVerify. It is built in
     * initView, so onFinish must not run before then.
     */
    private SmsCountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_setting;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle("设置支付密码");
        loadUserInfo();
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000,btnGetVerify);
        PermissionManager2.getInstance().requestPermissions(getBaseActivity(), new PermissionListener() {
            @Override
            public void onAllGranted() {
            }
            @Override
            public void onPermissionDenied(String s) {
            }
        });
        numb.addTextChangedListener(new NoOpTextWatcher(numb));
        addKeyboardExemptView(numb);
    }

    @Override
    public void showUserMessage(String message) {

    }

    /**
     * Starts the countdown. onViewClicked calls this right after issuing the code request, so the
     * timer starts when the request is sent, not when it succeeds.
     */
    @Override
    public void onFinish() {
        countDownTimer.start();
    }

    @Override
    public void refreshUser() {

    }


    private class NoOpTextWatcher implements TextWatcher {
        private final EditText editText;

        NoOpTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // LoginPresenter receives this fragment as its UserCallback.
        return new LoginPresenter(context, this);
    }

    @OnClick({R.id.btn_getVerify, R.id.shenqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getVerify:
                // The phone comes from the label that loadUserInfo fills, not from typed input, so
                // it stays empty until that request succeeds.
                String mobile = newPhone.getText().toString().trim();
                if (mobile.isEmpty()){
                    ToastUtil.showWarning(context,"手机号不能为空");
                    return;
                }
                sendVerifyCode(mobile);
                onFinish();
                break;
            case R.id.shenqing:
                String phone = newPhone.getText().toString().trim();
                // Stored before validation, so even an empty code overwrites the previous value.
                verifyCode = numb.getText().toString().trim();
                if (phone.isEmpty()){
                    ToastUtil.showWarning(context,"手机号不能为空");
                    return;
                }
                if (verifyCode.isEmpty()){
                    ToastUtil.showWarning(context,"验证码不能为空");
                    return;
                }

                checkVerifyCode();
                break;
        }
    }

    private void sendVerifyCode(String newPhone) {
        // Built once; later calls reuse the same callback object with fresh params.
        if (getVerifyRequest == null) {
            getVerifyRequest = new JsonCallback(context) {
                @Override
                public void rightCallBack(JSONObject obj) throws Exception {
                    Log.d("dev_log","bbbbb");
                }

                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    ToastUtil.show(SettingpasswordFragment.this.context, errMsg);
                }
            };
        }
        long now = System.currentTimeMillis();
        Map<String, String> params = new HashMap();
        params.put("mobile_phone", newPhone);
        params.put("type", "4");
        // Timestamp in whole seconds, so now = 12345 ms gives ts "12". The signature hashes that
        // same seconds value followed by a fixed suffix and lowercases it, so both fields must
        // come from one reading of now.
        params.put("ts", String.valueOf(now / 1000));
        params.put("si", HashUtil.hash(now / 1000 + "<sign-salt>").toLowerCase(Locale.CHINA));
        getVerifyRequest.excuteLoading("http://sms.service.example/common/get_verify_code", params, this);
    }

    private void checkVerifyCode(){
        if (checkRequest == null){
            checkRequest = new JsonCallback(context) {
                @Override
                public void rightCallBack(JSONObject obj) throws Exception {
                    Log.d("dev_log","aaaaa");
                    // Opens the password-setting screen with the code read from verifyCode at
                    // response time and an empty second argument.
                    SettingpasswordFragment.this.addFragment(SetWalletPassWordFragment.newInstance(verifyCode,""));
                }
                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    Log.d("dev_log","aaaaa11");
                    ToastUtil.show(SettingpasswordFragment.this.context, errMsg);
                    // The code box is cleared after a rejected check, ready for a new code.
                    numb.setText("");
                }
            };
        }
        long now = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        // Identifies the user by the application's stored user key rather than by the phone
        // number.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("verify_code", verifyCode);
        params.put("ts", String.valueOf(now / 1000));
        params.put("si", HashUtil.hash(now / 1000 + "<sign-salt>").toLowerCase(Locale.CHINA));
        checkRequest.excuteLoading("http://sms.service.example/SLogin/check_reset_pay_password", params,this);
    }
    /**
     * Fetches the current user's profile, shows its mobile number in newPhone and caches the user
     * under "userInfo" in shared preferences. An error only shows a toast and leaves newPhone as
     * it was.
     */
    public void loadUserInfo() {
        ObjectCallback<User> callback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User o) throws Exception {
                onUserLoaded(o);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.show(SettingpasswordFragment.this.context, errMsg);
            }

            public void onUserLoaded(User user) throws Exception {
               newPhone.setText(user.mobile);
                SharedPreUtil.getInstance(SettingpasswordFragment.this.getContext()).putJSON("userInfo", user);
                System.out.println("-----------------SP_KEY_USER_INFO--------2-----------");
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        callback.excute("http://api.service.example/SLogin/info", params, this);
    }
}
