/*
 * Signs a user in with phone and password, then signs into the chat SDK, and also requests SMS
 * codes and mobile-number changes. login() posts a hashed password with a timestamp signature. On
 * success the user is stored in shared preferences, and loginIm() logs into EMClient with a
 * password derived from the user's IM token. A successful chat login runs onLoginSuccess(), which
 * saves the user, binds a push alias, closes loginRequest's dialog and refreshes the view. The
 * three request callbacks are created once and reused, and retryCount is shared between login()
 * and the IM retries.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ImInfo;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.app.listener.UserCallback;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.hxim.db.DbManager;
import com.torrovan.anydoor.hxim.cache.ImManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.CryptoUtil;
import net.meltefen.util.HashUtil;
import net.meltefen.util.PrefsUtil;

import org.json.JSONObject;

public class LoginPresenter extends
        BasePresenter2<UserCallback> {
    /**
     * Created on the first login() and reused after that. loginIm() and onLoginSuccess() call
     * closeDialog() on it, which relies on login() having set it first.
     */
    private ObjectCallback<User> loginRequest;
    private JsonCallback smsRequest;
    private JsonCallback changeMobileRequest;
    /**
     * Counts IM login retries; it is reset to 0 after every successful account login.
     */
    private int retryCount = 0;

    /**
     * The same view that was passed to super; the callbacks report through it directly.
     */
    private UserCallback view2;

    public LoginPresenter(Context context, UserCallback mvpView) {
        super(context, mvpView);
        view2 = mvpView;
        System.out.println("-------------mvpView 1---" + mvpView);
    }

    @Override
    public void load() {
    }

    public void login(String phone, String password) {
        // Only the first call builds the callback; later calls reuse it with fresh parameters.
        if (loginRequest == null) {
            loginRequest = new ObjectCallback<User>(context) {
                @Override
                public void onSuccess(User user) throws Exception {
                    System.out.println("-----------------SP_KEY_USER_INFO-------4-----------");
                    // The user is stored before the IM step, so the record is kept even if the
                    // chat login later fails.
                    SharedPreUtil.getInstance(context).putJSON("userInfo", user);
                    // Resetting here gives each successful account login a fresh set of IM
                    // retries.
                    retryCount = 0;
                    loginIm(user);

                }

                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    view2.showUserMessage(errMsg);
                    loginRequest.closeDialog();
                }
            };
        }
        long time = System.currentTimeMillis();
        final Map<String, String> params = new HashMap<>();
        params.put("mobile_phone", phone);
        // The raw password is not sent: it is joined with a fixed salt, hashed and lower-cased,
        // and changeMobile() treats pwd the same way.
        params.put("verify_psw", HashUtil.hash(password + "<PASSWORD_SALT>").toLowerCase());
        // Whole seconds from the millisecond clock; for example, 12345678 ms gives a ts of
        // "12345".
        long sec = time / 1000;
        params.put("ts", String.valueOf(sec));
        // si is the hash of the same seconds value followed by a fixed secret, lower-cased;
        // sendVerifyCode() builds it the same way.
        params.put("si", HashUtil.hash(sec + "<SIGN_SECRET>")
                .toLowerCase(Locale.CHINA));
        loginRequest.excute("https://api.service.example/SLogin", params, this, true, false);
    }

    private void loginIm(final User user) {
        ImInfo im_info = user.im_info;
        String token = im_info.token;
        final String myHxId = im_info.username;
        // The IM password comes from the server-issued token plus a fixed suffix. A null result
        // ends the attempt with a failure message before any chat call.
        String password = CryptoUtil.encryptPassword(context, token + "service.example");

        if (password == null) {
            view2.showUserMessage("登陆失败");
            loginRequest.closeDialog();
            return;
        }

        // The IM database is reset and the IM cache is given the username before the chat login
        // starts.
        DbManager.getInstance().reset();
        ImManager.getInstance().setUsername(myHxId);
        EMClient.getInstance().login(myHxId, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                onLoginSuccess(user);
            }

            @Override
            public void onProgress(int pro, String arg1) {
            }

            @Override
            public void onError(int code, String message) {
                com.orhanobut.logger.Logger.t("IM").e("login: onError: " + code + ", msg = " + message);
                // When the SDK reports the user is already logged in, the app is marked logged in
                // at once, then the chat session is logged out and loginIm() runs again; its
                // success calls onLoginSuccess() a second time.
                if (code == EMError.USER_ALREADY_LOGIN) {
                    onLoginSuccess(user);
                    ImManager.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            loginIm(user);
                        }

                        @Override
                        public void onProgress(int arg0, String arg1) {
                        }

                        @Override
                        public void onError(int arg0, String arg1) {
                            view2.showUserMessage(arg1);
                        }
                    });
                } else {
                    // Only other errors count toward retries. While retryCount is below 3, another
                    // loginIm() starts; once it reaches 3, the failure message shows and the
                    // dialog closes. The counter is incremented after the retry has been started.
                    if (retryCount < 3) {
                        loginIm(user);
                    } else {
                        view2.showUserMessage("登陆失败");
                        loginRequest.closeDialog();
                    }
                    retryCount++;
                }

            }
        });
    }

    private void onLoginSuccess(User user) {
        String nick = user.nick_name;
        // Conversations are loaded and the push nickname is set on the chat client before the user
        // is saved in the app.
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().pushManager().updatePushNickname(nick);
        MyApplication.getInstance().saveUser(user);
        PrefsUtil.put(context, "user_phone", user.mobile);
        // The Umeng alias is added only when a device token has been stored under deviceToken; if
        // none is stored, this step is skipped.
        String deviceToken= (String) PrefsUtil.get(context,"deviceToken","");
        if (!TextUtils.isEmpty(deviceToken)) {
            PushAgent.getInstance(context).addAlias(user.user_id, "alias_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    com.orhanobut.logger.Logger.i("isSuccess:"+isSuccess+","+ message);
                }
            });
        }
        // Closing the dialog and refreshing the view come last, after all the local saves above.
        loginRequest.closeDialog();
        view2.refreshUser();
    }

    /**
     * Sends an SMS code request; on success the view's onFinish() runs before the toast, and
     * errors show as a toast.
     */
    public void sendVerifyCode(String mobile) {
        if (smsRequest == null) {
            smsRequest = new JsonCallback(context) {

                @Override
                public void rightCallBack(JSONObject jsonObject) throws Exception {
                    view2.onFinish();
                    ToastUtil.showSuccess(context, "验证码已发送，请注意查收");
                }

                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    ToastUtil.showError(context, errMsg);
                }
            };
        }
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("mobile_phone", mobile);
        // type is always the fixed "3", and ts and si are built exactly as in login().
        params.put("type","3");
        long sec = time / 1000;
        params.put("ts", String.valueOf(sec));
        params.put("si", HashUtil.hash(sec + "<SIGN_SECRET>")
                .toLowerCase(Locale.CHINA));
        // Goes to the sms host rather than the api host used by the other requests.
        smsRequest.excuteLoading("http://sms.service.example/common/get_verify_code",params,this);
    }

    public void changeMobile(String mobile, String smsCode, String pwd) {
        if (changeMobileRequest == null) {
            changeMobileRequest = new JsonCallback(context) {

                @Override
                public void rightCallBack(JSONObject jsonObject) throws Exception {
                    ToastUtil.showSuccess(context,"申请已提交，等待审核");
                    // After the success toast, opens DetailActivity with Demo.EditInfo and an
                    // empty string.
                    DetailActivity.start(context, Demo.EditInfo, "");
                }

                @Override
                public void errCallBack(int errCode, String errMsg) throws Exception {
                    ToastUtil.showError(context,errMsg);
                }
            };
        }
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("mobile", mobile);
        params.put("verify_code", smsCode);
        // The field name here is pwd, but the value is the salted, lower-cased hash used in
        // login().
        params.put("pwd", HashUtil.hash(pwd + "<PASSWORD_SALT>").toLowerCase(Locale.CHINA));
        changeMobileRequest.excuteLoading("http://api.service.example/SLogin/change_mobile", params, this);

    }
}
