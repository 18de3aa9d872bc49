/*
 * Reads a phone number and a password, checks that neither is blank and passes them to
 * LoginPresenter. The presenter answers through the UserCallback methods: showUserMessage shows an
 * error toast, and refreshUser clears the "logOut" flag and replaces this screen with
 * MainActivity. The forget link opens DetailActivity instead.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.listener.UserCallback;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.presenter.LoginPresenter;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.PrefsUtil;

/**
 * 登录: phone and password through LoginPresenter (which also signs in to chat), then the main screen.
 */
public class LoginActivity extends BaseActivity implements UserCallback, View.OnClickListener {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new LoginPresenter(context, this);
    }

    @Override
    protected void initViews() {
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPwd = (EditText) findViewById(R.id.et_login_pwd);
        // With the default "", the field starts empty until a number has been saved under
        // "user_phone".
        etPhone.setText((String) PrefsUtil.get(this, "user_phone", ""));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views get this listener, so any click that is not the forget link is treated as
        // the login button.
        if (v.getId() == R.id.tv_login_forget) {
            DetailActivity.start(this, Demo.Forget, "");
            return;
        }
        // Both values are trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showWarning(this, "请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showWarning(this, "请输入密码");
        } else {
            ((LoginPresenter) presenter).login(phone, pwd);
        }
    }

    @Override
    public void showUserMessage(String s) {
        ToastUtil.showError(this, s);
    }

    @Override
    public void refreshUser() {
        // The "logOut" flag is reset before the main screen opens.
        PrefsUtil.put(this, "logOut", false);
        startActivity(new Intent(this, MainActivity.class));
        // finish takes login off the back stack, so Back from the main screen does not return
        // here.
        finish();
    }

    @Override
    public void onFinish() {
    }
}
