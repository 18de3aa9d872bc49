/*
 * Lets the user change the login password. Three text fields are checked locally, then the old and
 * new passwords are sent to the server in hashed form together with the stored user key. Success
 * shows a toast and calls goBack, and a server error is shown as a toast. No presenter is used;
 * the request goes straight through a JsonCallback.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.HashUtil;

import org.json.JSONObject;

public class ModifyLoginFragment extends BaseFragment {

    private String title;
    private String oldPassword;
    private int maxLength;
    @Override
    protected void readArguments(Bundle args) {
        title = args.getString("title");
        oldPassword = args.getString("old");
        // maxLength falls back to 20 when the "length" argument is absent.
        maxLength = args.getInt("length",20);
    }

    @Override
    protected void initView(View inflatedView, Bundle savedInstanceState) {
        titleBar.setTitle("修改登录密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifylogin;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @BindView(R.id.old_login)
    EditText oldLogin;

    @BindView(R.id.new_login)
    EditText newLogin;

    @BindView(R.id.again_login)
    EditText againLogin;

    @BindView(R.id.shenqing)
    Button shenqing;
    /**
     * The checks run in a fixed order and stop at the first failure. If the old and new entries
     * are both empty, the same-password message appears instead of the empty one. A new entry "a1"
     * with a repeat of "a2" reaches the mismatch message.
     */
    @OnClick(R.id.shenqing)
    public void onViewClicked() {
        String old = oldLogin.getText().toString().trim();
        String newPassword = newLogin.getText().toString().trim();
        String again = againLogin.getText().toString().trim();

        if(newPassword.equals(old)){
            ToastUtil.showError(context, "新密码不能与旧密码相同");
            return;
        }
        if (newPassword.isEmpty()) {
            ToastUtil.showError(context, "新密码不能为空");
            return;
        }
        if (newPassword.equals(again)) {
            modifyPassword(old,newPassword);
        } else {
            ToastUtil.showError(context, "两次输入密码不一致");
        }
    }
    public void modifyPassword(String oldPassword, String newPassword){
        JsonCallback jsonCallback = new JsonCallback(context) {
            @Override
            public void rightCallBack(JSONObject obj) throws Exception {
                ToastUtil.showSuccess(context, "修改成功");
                goBack();
            }

            @Override
            public void errCallBack(int code, String msg) {
                ToastUtil.showError(context, msg);
            }

        };


        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());

        // 密码加盐哈希后以小写提交
        params.put("pwd", HashUtil.hash(oldPassword + "<PASSWORD_SALT>").toLowerCase(Locale.CHINA));
        // Locale.CHINA fixes the case mapping, so the lowercase result does not change with the
        // device's default locale.
        params.put("new_pwd", HashUtil.hash(newPassword + "<PASSWORD_SALT>").toLowerCase(Locale.CHINA));

        jsonCallback.excute("http://api.example/SLogin/set_login_password", params, this);
    }
}
