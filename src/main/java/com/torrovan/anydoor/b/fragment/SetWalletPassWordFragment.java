/*
 * Sets or changes the wallet payment password by having the user type it twice on the custom
 * keyboard. inputCount tracks the step: the first entry is stored, the second is compared, and a
 * mismatch resets to the first step. On a match, an empty oldPass sends a new-password request;
 * otherwise a change request is sent that may also carry the hashed old password and picks its
 * type from whether a verify code exists. Both requests hash the password with an appended salt.
 * On success, 0 goes to resultCallback if one is set, or else the screen closes and the money
 * detail screen opens; on failure the entry is reset.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.b.widget.password.Keyboard;
import com.torrovan.anydoor.b.widget.password.PayEditText;

import java.util.HashMap;
import java.util.Locale;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.HashUtil;

import org.json.JSONObject;

public class SetWalletPassWordFragment extends BaseFragment {
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditText;
    @BindView(R.id.KeyboardView_pay)
    Keyboard keyboard;
    @BindView(R.id.tv_set_password)
    TextView tip;

    /**
     * The number of finished entries since the last reset: 1 after the first entry and 2 after the
     * confirmation.
     */
    private int inputCount = 0;
    private String firstInput, secondInput;
    private String verifyCode, oldPass;
    /**
     * Optional. When set, success is reported to it instead of navigating away.
     */
    private ActionCallback<Integer> resultCallback;

    public void setResultCallback(ActionCallback<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public static SetWalletPassWordFragment newInstance(String verifyCode, String oldPass) {
        Bundle args = new Bundle();
        args.putString("verifyCode", verifyCode);
        args.putString("oldPass", oldPass);
        SetWalletPassWordFragment fragment = new SetWalletPassWordFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        verifyCode = arguments.getString("verifyCode");
        oldPass = arguments.getString("oldPass");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("设置密码");
        // The keyboard types into payEditText, and that field's finish listener drives the
        // two-step flow.
        keyboard.setTarget(payEditText);
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pass) {
                inputCount++;

                if (inputCount == 1) {
                    tip.setText(R.string.tv_set_password_2);
                    firstInput = pass;
                    // Clears the field so the same box collects the confirmation entry.
                    payEditText.clear();
                } else if (inputCount == 2) {
                    secondInput = pass;

                    if (secondInput.equals(firstInput)) //两次输入的密码一样
                    {
                        // After a match inputCount stays at 2, so further entries do nothing until
                        // an error callback resets it. Example: newInstance("1234", null) goes to
                        // submitNewPassword, and newInstance(null, "old") goes to
                        // submitPasswordChange.
                        if (TextUtils.isEmpty(oldPass)) {
                            submitNewPassword();
                        } else {
                            submitPasswordChange();
                        }

                    } else {
                        ToastUtil.showError(getBaseActivity(), "两次输入不一样");
                        // Back to 0 so the next entry is treated as a new first entry.
                        inputCount = 0;
                        payEditText.clear();
                        tip.setText(R.string.tv_set_password3);
                    }
                }
            }
        });
    }


    private void submitNewPassword() {
        JsonCallback setPayPasswordCallback = new JsonCallback(getContext()) {
            @Override
            public void rightCallBack(JSONObject json) throws Exception {

                if (resultCallback != null) {
                    resultCallback.handleAction(0);
                } else {
                    goBack();
                    ToastUtil.showSuccess(SetWalletPassWordFragment.this.context, "新密码已生成！");
                    DetailActivity.start(SetWalletPassWordFragment.this.context, Demo.Money, "");
                }
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.showError(getBaseActivity(), "失败，请重试!");

                inputCount = 0;
                payEditText.clear();
                tip.setText(R.string.tv_set_password3);
            }
        };
        // The salt is appended before hashing. Lowercasing with a fixed Locale keeps the case
        // mapping independent of the device locale.
        String password = secondInput + "YOUR_PASSWORD_SALT";
        String encodestr1 = HashUtil.hash(password).toLowerCase(Locale.CHINA);

        String loginTime = System.currentTimeMillis() + "YOUR_SIGN_SECRET";
        String sigNature = HashUtil.hash(loginTime).toLowerCase(Locale.CHINA);


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("pay_pwd", encodestr1);
        params.put("verify_code", verifyCode);
        // A new password is always sent as type "0" together with the verify code.
        params.put("type", "0");

        String url = "https://api.service.example/SLogin/set_pay_password";
        setPayPasswordCallback.excute(url, params, this);
    }

    private void submitPasswordChange() {
        JsonCallback setPayPasswordCallback = new JsonCallback(getContext()) {
            @Override
            public void rightCallBack(JSONObject json) throws Exception {

                if (resultCallback != null) {
                    resultCallback.handleAction(0);
                } else {
                    goBack();
                    ToastUtil.showSuccess(SetWalletPassWordFragment.this.context, "新密码已生成！");
                    DetailActivity.start(SetWalletPassWordFragment.this.context, Demo.Money, "");
                }
            }

            @Override
            public void errCallBack(int errCode, String errMessage) throws Exception {
                // Shows the server's message instead of a fixed error text.
                ToastUtil.showError(getBaseActivity(), errMessage);

                inputCount = 0;
                payEditText.clear();
                tip.setText(R.string.tv_set_password3);

            }
        };
        String password = secondInput + "YOUR_PASSWORD_SALT";
        String encodestr1 = HashUtil.hash(password).toLowerCase(Locale.CHINA);

        String loginTime = System.currentTimeMillis() + "YOUR_SIGN_SECRET";
        String sigNature = HashUtil.hash(loginTime).toLowerCase(Locale.CHINA);


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("pay_pwd", encodestr1);

        // With a verify code the request uses type "0" and includes the code; without one it uses
        // type "1".
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verify_code", verifyCode);
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }

        // The old password is hashed with the same salt and lowercasing as the new one and sent as
        // pwd.
        if (!TextUtils.isEmpty(oldPass)) {
            String oldPassword = oldPass + "YOUR_PASSWORD_SALT";
            String oldPasswordHash = HashUtil.hash(oldPassword).toLowerCase(Locale.CHINA);
            params.put("pwd", oldPasswordHash);
        }

        String url = "https://api.service.example/SLogin/set_pay_password";
        setPayPasswordCallback.excute(url, params, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_wallet_pass;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // There is no presenter; both requests go through JsonCallback directly.
        return null;
    }
}
