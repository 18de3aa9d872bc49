/*
 * Lets the user change the account's phone number. The current number comes in through the
 * arguments and is shown read-only. A new number typed in is checked before the LoginPresenter is
 * asked to send a verification code for it. The new number, the code and the text of the pay field
 * are then submitted through changeMobile. The presenter talks back through the UserCallback
 * methods, and onFinish restarts the button countdown, so initView must have run before the
 * presenter calls it.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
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
import com.torrovan.anydoor.presenter.LoginPresenter;
import com.torrovan.anydoor.app.listener.UserCallback;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.permission.PermissionListener;
import net.meltefen.permission.PermissionManager2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.SmsCountDownTimer;

public class EditPhoneFragment extends BaseFragment implements UserCallback {


    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.numb)
    EditText numb;
    @BindView(R.id.btn_getVerify)
    TextView btnGetVerify;
    @BindView(R.id.pay)
    EditText pay;
    @BindView(R.id.shenqing)
    Button shenqing;
    /**
     * Current number from the "moblie" argument, shown in the phone view only; submission reads
     * the new number from newPhone instead.
     */
    private String mobile;
    /**
     * Created in initView; onFinish calls start on it, so a callback arriving before initView
     * would hit a null timer.
     */
    private SmsCountDownTimer verifyTimer;
    private String title;
    private int maxLength;


    @Override
    protected void readArguments(Bundle bundle) {
        // The keys here must match newInstance exactly, including "moblie"; a length that was
        // never put falls back to 20.
        title = bundle.getString("title");
        mobile = bundle.getString("moblie");
        maxLength = bundle.getInt("length", 20);
    }

    /**
     * Packs the three values into the arguments Bundle so readArguments can restore them when the
     * fragment is rebuilt.
     */
    public static EditPhoneFragment newInstance(String title, String mobile, int maxLength) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("moblie", mobile);
        bundle.putInt("length", maxLength);
        EditPhoneFragment fragment = new EditPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        titleBar.setTitle("手机号修改");
        phone.setText(mobile);
        // 60 * 1000 = 60000 ms total with a 1000 ms tick, so the timer counts down on btnGetVerify
        // about 60 times.
        verifyTimer = new SmsCountDownTimer(60 * 1000, 1000, btnGetVerify);

        //动态申请权限
        PermissionManager2.getInstance().requestPermissions(getBaseActivity(), new PermissionListener() {
            @Override
            public void onAllGranted() {
                //全部授权
            }

            @Override
            public void onPermissionDenied(String deniedPermission) {
                //被拒绝
            }
        });
        newPhone.addTextChangedListener(new EditTextWatcher(newPhone));
        numb.addTextChangedListener(new EditTextWatcher(numb));
        addKeyboardExemptView(newPhone);
        addKeyboardExemptView(numb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_phone;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Passing this as the UserCallback is what routes the presenter's results back to
        // showUserMessage, onFinish and refreshUser.
        return new LoginPresenter(context, this);
    }

    @Override
    public void showUserMessage(String msg) {

    }

    @Override
    public void onFinish() {
        // Starts the 60-second countdown on the get-code button whenever the presenter calls
        // onFinish.
        verifyTimer.start();
    }

    @Override
    public void refreshUser() {

    }

    @OnClick({R.id.btn_getVerify, R.id.shenqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getVerify:
                // Checks the trimmed input first for empty and then with StringUtil.isMobile;
                // either failure shows a warning and returns before any request is sent.
                String m = newPhone.getText().toString().trim();
                if (TextUtils.isEmpty(m)) {
                    ToastUtil.showWarning(context, "请输入手机号");
                    return;
                }
                if (!StringUtil.isMobile(m)) {
                    ToastUtil.showWarning(context, "请输入正确的手机号");
                    return;
                }
                ((LoginPresenter) presenter).sendVerifyCode(m);
                break;
            case R.id.shenqing:
                // Submission does no local checks; argument order is new number, then the code
                // from numb, then the pay text.
                String mobilr = newPhone.getText().toString().trim();
                String my_mo = pay.getText().toString().trim();
                String verify_token = numb.getText().toString().trim();
                ((LoginPresenter) presenter).changeMobile(mobilr, verify_token, my_mo);
                break;
        }
    }


    private class EditTextWatcher implements TextWatcher {

        private final EditText editText;

        EditTextWatcher(EditText e) {
            editText = e;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
