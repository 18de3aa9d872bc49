/*
 * Shows one of two wallet-password screens inside a single ViewStub, chosen by the "type"
 * argument. Type 0 inflates a pay-password keypad. Any other value inflates a form that sends and
 * checks an SMS verification code for the phone number shown on screen. Both paths end by
 * replacing this fragment with SetWalletPassWordFragment, passing either the typed password or the
 * checked code. VerifyCodePresenter gets this fragment as its callback, and the results come back
 * through onPageChanged and showError.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.presenter.VerifyCodePresenter;
import com.torrovan.anydoor.app.listener.PageCallback;
import com.torrovan.anydoor.b.widget.password.Keyboard;
import com.torrovan.anydoor.b.widget.password.PayEditText;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.SmsCountDownTimer;

public class WalletPasswordFragment extends BaseFragment implements View.OnClickListener, PageCallback {

    @BindView(R.id.stub_wallet_password)
    ViewStub mStub;

    private VerifyCodePresenter verifyCodePresenter;
    private int walletType;

    private PayEditText payEditText;
    private TextView forgetTitleView;
    private EditText verifyCodeEdit;
    private String phoneNumber, pendingInput;
    private Button sendCodeButton;
    private SmsCountDownTimer countDownTimer;
    private TextView phoneView;

    @Override
    protected void readArguments(Bundle bundle) {
        // Unboxes the value stored with putInt in newInstance, so the fragment must be built
        // through newInstance or given an int "type" argument.
        walletType = (Integer) bundle.get("type");
    }

    public static WalletPasswordFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        WalletPasswordFragment fragment = new WalletPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Any value other than 0 goes to the verification-code form. The code-form fields are
        // assigned only in that branch, so onClick and onPageChanged depend on it.
        if (walletType == 0) {
            titleBar.setTitle("");
            inflatePasswordInput();
        } else {
            titleBar.setTitle("");
            inflateForgetPassword();
        }
    }

    //设置新密码
    private void inflatePasswordInput() {
        mStub.setLayoutResource(R.layout.layout_input_password);
        // The layout must be set before inflate. A ViewStub can inflate only once, so each
        // instance shows only one of the two layouts.
        View inflate = mStub.inflate();

        payEditText = (PayEditText) inflate.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) inflate.findViewById(R.id.KeyboardView_pay);
        // Sends key presses from the on-screen keyboard into payEditText.
        keyboard.setTarget(payEditText);
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String inputText) {
                // This path has no verification code, so the code argument is null and only the
                // password is passed on.
                startSetPassword(null, inputText);
            }
        });
    }

    private void startSetPassword(String verifycode,String newpassword) {
        // Each caller in this class passes exactly one non-null argument: the password from the
        // keypad or the code from the verification form.
        replaceFragment(SetWalletPassWordFragment.newInstance(verifycode, newpassword));
    }

    //输入验证码
    private void inflateForgetPassword() {
        mStub.setLayoutResource(R.layout.layout_forget_password);
        View inflate = mStub.inflate();

        forgetTitleView = (TextView) inflate.findViewById(R.id.tv_forget_pass_title);

        verifyCodeEdit = (EditText) inflate.findViewById(R.id.et_forget_pass_vertify);
        phoneView = (TextView) inflate.findViewById(R.id.et_forget_pass_phone);
        sendCodeButton = (Button) inflate.findViewById(R.id.btn_forget_pass_vertify);
        Button nextButton = (Button) inflate.findViewById(R.id.btn_forget_pass);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Runs 60,000 ms in total with a tick every 1,000 ms, which gives 60 ticks. The send
        // button is passed to the timer.
        countDownTimer = new SmsCountDownTimer(1 * 60 * 1000, 1000, sendCodeButton);

        // If no user is stored, the phone view keeps its layout text, and the send button reads
        // whatever that view shows.
        User user = MyApplication.getInstance().getUserInfo();
        if (user != null) {
            phoneView.setText(user.mobile);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_password;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        verifyCodePresenter = new VerifyCodePresenter(context, this);
        return verifyCodePresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.btn_forget_pass_vertify:
                // The number is read from the view at click time and trimmed before it is sent.
                phoneNumber = phoneView.getText().toString().trim();
                verifyCodePresenter.sendVerifyCode(phoneNumber);
                // The countdown starts right after the send request is made and does not wait for
                // a reply.
                countDownTimer.start();
                break;
            //验证下一步
            case R.id.btn_forget_pass:
                // Stored in a field so that onPageChanged can pass the same code on once the check
                // reports back.
                pendingInput = verifyCodeEdit.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and sends no check request.
                if (TextUtils.isEmpty(pendingInput)) {
                    ToastUtil.show(getBaseActivity(), "");
                    return;
                }
                verifyCodePresenter.checkVerifyCode(pendingInput);
                break;
        }
    }

    @Override
    public void onPageChanged(int state) {
        if (state == -1) {
            // State -1 rewrites the heading with the phone number currently shown.
            forgetTitleView.setText("已发送验证码到手机" + phoneView.getText());
        } else if (state == 0) {
            // State 0 passes on the code that was just checked, with a null password.
            startSetPassword(pendingInput,null);
        }
    }

    @Override
    public void showError(int code, String error) {
        // Only the message is shown; the error code is ignored.
        ToastUtil.show(getBaseActivity(), error);
    }
}
