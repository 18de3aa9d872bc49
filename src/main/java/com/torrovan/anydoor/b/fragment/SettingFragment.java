/*
 * A settings screen: two checkboxes write chat display and notification preferences into
 * ImManager's ImPreferences, and rows check the version, clear the cache and open the about page.
 * Cache clearing runs in ClearCacheTask off the main thread, then refreshes the size shown on its
 * row. Logout passes a confirm dialog, then the IM logout. Only when the IM logout succeeds does
 * it request server logout and clear local state, leaving LoginActivity as the only screen. Both
 * dialogs act only on the result value 5.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.LoginActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.CodeBean;
import com.torrovan.anydoor.b.frame.manager.CheckVersionManager;
import com.torrovan.anydoor.hxim.cache.ImManager;
import com.torrovan.anydoor.hxim.cache.ImPreferences;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.base.WebActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.ActivityStack;
import net.meltefen.util.CacheUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PrefsUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.ItemTextView;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.cb_detail)
    CheckBox mCbDetail;
    @BindView(R.id.cb_notice)
    CheckBox mCbNotice;
    @BindView(R.id.item_setting_clean)
    ItemTextView mItemSettingClean;
    @BindView(R.id.item_setting_about)
    ItemTextView mItemSettingAbout;
    @BindView(R.id.tv_setting_logout)
    TextView mTvSettingLogout;
    /**
     * Loaded in initView; the checkbox handlers write through it.
     */
    private ImPreferences chatSettings;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        chatSettings = ImManager.getInstance().getSettings();

        titleBar.setTitle("设置");
        mCbDetail.setChecked(chatSettings.isShowDetail());
        mCbNotice.setChecked(chatSettings.isVibrateAndPlayToneOn());

        mItemSettingClean.setRightStr(CacheUtil.getCacheSize(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnCheckedChanged(R.id.cb_detail)
    public void setIsShowDetail(boolean isShow) {
        chatSettings.setShowDetail(isShow);
    }

    @OnCheckedChanged(R.id.cb_notice)
    public void setIsNotice(boolean isPlay) {
        chatSettings.setVibrateAndPlayToneOn(isPlay);
        chatSettings.setPlayToneOn(isPlay);
        chatSettings.setVibrateOn(isPlay);
    }

    @OnClick(R.id.item_setting_version)
    public void checkUpdate() {
        new CheckVersionManager(getActivity(), false).checkVersion();
    }

    @OnClick(R.id.item_setting_clean)
    public void cleanCache() {
        new TipDialog
                .Builder(getBaseActivity())
                .setMessage("确定要清除缓存？")
                .setLeftText("取消")
                .setRightText("确定")
                .setCallback(new ActionCallback() {
                    @Override
                    public void handleAction(Object action) {
                        onCleanConfirmed(((Integer) action));
                    }

                    public void onCleanConfirmed(Integer result) {
                        // Only a result of 5 starts the task; any other value leaves the cache
                        // alone.
                        if (result == 5) {
                            new ClearCacheTask(context).execute("");
                        }
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.item_setting_about)
    public void aboutMe() {
        try {
            // The version name is prefixed with "V" in the query. If the package lookup fails, the
            // exception is only printed and no page opens.
            String url = "http://api.service.example/pages/aboutapp?v=V" + DeviceUtil.getVersionName(context);
            WebActivity.start(context, "关于", url);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_setting_logout)
    public void logout() {
        new TipDialog
                .Builder(getActivity())
                .setTitle("是否确定要退出")
                .setLeftText("取消")
                .setRightText("确定")
                .setCallback(result -> onLogoutConfirmed(result))
                .build()
                .show();
    }

    /**
     * An inner, non-static class, so its main-thread callback can update mItemSettingClean on the
     * fragment.
     */
    private class ClearCacheTask extends AsyncTask<String, Integer, Integer> {
        private Context context;
        private Dialog progressDialog;

        ClearCacheTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Shown before the background work starts and dismissed in onCacheCleared.
            progressDialog = TipDialog.showTip(context, null);
        }

        @Override
        protected Integer doInBackground(String... params) {
            return clearCache(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onCacheCleared(result);
        }

        protected Integer clearCache(String... params) {
            // Keeps the progress dialog up for at least about 1.5 seconds, even when clearing is
            // quick.
            SystemClock.sleep(1500);
            CacheUtil.clearCache(context, DeviceUtil.getCachePath(context));
            return 1;
        }

        protected void onCacheCleared(Integer result) {
            progressDialog.dismiss();
            // The size is measured again after clearing so the row shows what remains.
            mItemSettingClean.setRightStr(CacheUtil.getCacheSize(context));
        }
    }


    private void onLogoutConfirmed(Integer result) {
        // As with cache clearing, only 5 proceeds. If the IM logout fails, the user stays logged
        // in and sees its message.
        if (result == 5) {
            ImManager.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The server request is fired first, and performLogout continues without
                    // waiting for its reply.
                    requestServerLogout();
                    performLogout();
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.showError(context, message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    private void performLogout() {
        // The logOut flag is stored in preferences before the user data is cleared below.
        PrefsUtil.put(getBaseActivity(), "logOut", true);


        String deviceToken = (String) PrefsUtil.get(context, "deviceToken", "");
        // The push alias is removed only when a device token was saved, and its result is only
        // logged. The user id is read here, before clearUserData runs.
        if (!TextUtils.isEmpty(deviceToken)) {
            PushAgent
                    .getInstance(context)
                    .removeAlias(
                            MyApplication.getInstance().getUserInfo().user_id,
                            "alias_id",
                            new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                    Logger.i("isSuccess:" + isSuccess + "," + message);
                                }
                            }
                    );
        }


        // Login is started first, then the user data is cleared, then every other activity is
        // finished, so the stack ends with only the login screen.
        startActivity(new Intent(getContext(), LoginActivity.class));
        MyApplication.getInstance().clearUserData();
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    private void requestServerLogout() {
        ObjectCallback<CodeBean> codeBeanObjectCallback = new ObjectCallback<CodeBean>(context) {
            @Override
            public void onSuccess(CodeBean data) throws Exception {
                onCodeReceived(data);
            }

            public void onCodeReceived(CodeBean data) throws Exception {

            }

            @Override
            public void errCallBack(int errCode, String errMessage) throws Exception {
                ToastUtil.showError(SettingFragment.this.context, errMessage);
            }
        };
        String url = "https://api.service.example/SLogin/logout";
        HashMap<String, String> params = new HashMap<String, String>();
        // requestServerLogout runs before performLogout clears user data, so the user key is still
        // available here.
        params.put("ak", MyApplication.getInstance().getUserKey());
        codeBeanObjectCallback.excute(url, params, this);
    }

}
