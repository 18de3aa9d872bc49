/*
 * Loads the current user's profile from info, stores it under "userInfo" through SharedPreUtil,
 * and shows it in the view. saveUserInfo posts edited fields to info_save and, on success, calls
 * load() again, so the stored copy and the view are refreshed from the server. Errors on either
 * path call the view's onUserUpdated and show the message.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.UserInfoCallback;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class UserInfoPresenter extends BasePresenter2<UserInfoCallback> {
    public UserInfoPresenter(Context context, UserInfoCallback userInfoView) {
        super(context, userInfoView);
    }

    @Override
    public void load() {
        ObjectCallback<User> loader = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User bean) throws Exception {
                onUserInfoLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // On a failed load the view gets onUserUpdated and a toast. showError follows only
                // when hasMoreData returns true.
                getView().onUserUpdated();
                ToastUtil.show(UserInfoPresenter.this.context, msg);
                if (getView().hasMoreData()) {
                    getView().showError(code, msg);
                }
            }

            public void onUserInfoLoaded(User user) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO--------6----------");
                // The user is written under the "userInfo" key before showUserInfo is called.
                SharedPreUtil.getInstance(context).putJSON("userInfo", user);
                getView().showUserInfo(user);
                // The footer is shown only when the view reports more data.
                if (getView().hasMoreData()) {
                    getView().showFooter();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        loader.excute("http://api.service.example/SLogin/info", params, this);
    }

    public void saveUserInfo(User userInfo) {
        JsonCallback loader = new JsonCallback(context) {
            @Override
            public void rightCallBack(JSONObject data) throws Exception {
                // The response body is not read. Success triggers a fresh load() so the view shows
                // what the server now holds.
                load();
            }

            @Override
            public void errCallBack(int code, String msg) {
                // A failed save also calls onUserUpdated, but uses showTip rather than show for
                // the message.
                getView().onUserUpdated();
                ToastUtil.showTip(UserInfoPresenter.this.context, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("real_name", userInfo.real_name);
        // province is always sent as an empty string. The other fields come from the User argument
        // and may be null.
        params.put("province", "");
        params.put("city", userInfo.city);
        params.put("district", userInfo.district);
        params.put("address", userInfo.address);
        params.put("head_img", userInfo.head_img);
        loader.excute("http://api.service.example/SLogin/info_save", params, this);
    }
}
