/*
 * Process-wide Application subclass. onCreate builds the location service, publishes itself as the
 * static instance, then starts the SDKs in a fixed order; the IM helper and push listener are set
 * up only in the main process. It also holds the session's token, push id and city name as public
 * fields. It caches the logged-in User in memory, backed by a JSON string stored in prefs under
 * "user_info": getUserInfo loads it lazily, saveUser writes both memory and prefs, and
 * clearUserData empties both.
 */
package com.torrovan.anydoor.app.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.torrovan.anydoor.app.AppConstants;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.baidu.map.service.LocationService;
import com.torrovan.anydoor.b.oss.OssUtil;
import com.torrovan.anydoor.hxim.ImHelper;
import com.torrovan.anydoor.hxim.cache.ImManager;

import net.meltefen.http.JsonUtils;
import net.meltefen.http.VolleyManager;
import net.meltefen.util.DebugHelper;
import net.meltefen.util.Logger;
import net.meltefen.util.PrefsUtil;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before onCreate has run.
     */
    private static MyApplication instance;

    public LocationService locationService;
    private User user;
    public String token;
    public String pushId;
    public String cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        //获取百度定位的实例
        locationService = new LocationService(this.getApplicationContext());
        // Must be set before initSdks, because ImHelper.init below is passed this static field;
        // moving the assignment later would hand it null.
        instance = this;
        initSdks();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    private void initSdks() {
        if (AppConstants.ENABLED)
            DebugHelper.getInstance().init(this);
        Logger.initLogger("sampleapp", AppConstants.ENABLED);//日志
        VolleyManager.init(this);//Volley
        ImManager.getInstance().init(this);//环信IM

        // The push error listener is registered inside the same branch, so secondary processes get
        // neither the IM helper nor the listener.
        if (EaseUI.getInstance().isMainProcess(this)) {
            // 只在主进程初始化, 避免被多个进程初始化
            ImHelper.getInstance().init(instance);

            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }

        //初始化OSS
        OssUtil.getInstance().init(this);

        // 初始化百度地图
        SDKInitializer.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包库
        MultiDex.install(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void loadUser() {
        // A missing key or the empty string written by clearUserData leaves user untouched, so it
        // stays null and getUserInfo falls back to a new User.
        String json = (String) PrefsUtil.get(this, "user_info", "");
        if (!TextUtils.isEmpty(json))
            user = JsonUtils.fromJson(json, User.class);
    }

    public void saveUser(User user) {
        // this.user is read directly without loadUser, so a stored user not yet loaded is not
        // compared. The IM sync time is bumped only when the same user (per User.equals) comes
        // back with a changed nick_name or head_img.
        if (this.user != null && this.user.equals(user))
            if (!TextUtils.equals(this.user.nick_name, user.nick_name) ||
                    !TextUtils.equals(this.user.head_img, user.head_img))
                ImManager.getInstance().updateSyncTime();
        this.user = user;
        // The JSON is rewritten on every call, even when nothing changed.
        PrefsUtil.put(this, "user_info", JsonUtils.toJson(user));
    }

    /**
     * Never returns null: tries prefs first, then keeps an empty User in memory without saving it.
     * Named getUserInfo: the framework's Context already has a getUser() returning UserHandle.
     */
    public User getUserInfo() {
        if (user == null)
            loadUser();
        if (user == null)
            user = new User();
        return user;
    }

    public String getUserKey() {
        // Never throws for a missing user, because getUserInfo never returns null; with nothing
        // stored, the key comes from an empty User.
        return getUserInfo().ak;
    }

    /**
     * Clears the stored prefs and the in-memory user, so getUserInfo returns an empty User afterwards.
     */
    public void clearUserData() {
        user = null;
        // Three separate stores are cleared: the user JSON, the PathModel entry, and the userInfo
        // JSON kept through SharedPreUtil.
        PrefsUtil.put(this, "user_info", "");
        PrefsUtil.put(this, "PathModel", "");
        SharedPreUtil.getInstance(this).putJSON("userInfo", null);
    }
}
