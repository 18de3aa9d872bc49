/*
 * Runs one version check per checkVersion call. The reply is parsed into an OkResponse, any
 * failure or non-zero code joins the failure path, and both outcomes move to the UI thread before
 * checked picks a toast or the update dialog. checkOK fires on every path except while the dialog
 * waits and after its update button. The callback is read only when ok runs, so setCheckCallBack
 * just has to come before the reply.
 */
package com.torrovan.anydoor.b.frame.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.b.frame.common.BaseConstants;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.io.IOException;
import java.util.ArrayList;

import net.meltefen.util.DeviceUtil;

/**
 * Asks the server for the latest apk ({version_code, version_name, apk_url, is_force "1",
 * content}). Up to date, or when the check fails, checkOK runs; a silent check (at start) says
 * nothing, otherwise a toast tells the result. A newer version asks to update, which opens apk_url;
 * only a version that is not forced can be put off, and that too runs checkOK.
 */
public class CheckVersionManager {

    private final Activity activity;
    /**
     * True only mutes the toasts; the update dialog still shows.
     */
    private final boolean silent;
    private CheckCallBack checkCallBack;

    public CheckVersionManager(Activity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    public void checkVersion() {
        new OkHttpManager().post(BaseConstants.URL_CHECK_VERSION, new ArrayList<DataPart>(), new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // A transport error never reaches a version compare: a null latest sends checked
                // straight to the failure tip.
                activity.runOnUiThread(() -> checked(null, "检查更新失败"));
            }

            @Override
            public void onResponse(String response) {
                OkResponse<JSONObject> okResponse = JSON.parseObject(response, new TypeReference<OkResponse<JSONObject>>() {
                });
                // Only code 0 with a data object counts as an answer; anything else reuses
                // onFailure, so the failure tip and checkOK follow the same path.
                if (okResponse != null && okResponse.getCode() == 0 && okResponse.getData() != null) {
                    activity.runOnUiThread(() -> checked(okResponse.getData(), "已是最新版本"));
                } else {
                    onFailure(new IOException("service error"));
                }
            }
        });
    }

    private void checked(JSONObject latest, String tip) {
        // fastjson's getIntValue gives 0 for a missing version_code, which never beats the
        // installed version, so it counts as up to date; server 12 against installed 12 also stays
        // here.
        if (latest == null || latest.getIntValue("version_code") <= versionCode()) {
            if (!silent) {
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
            ok();
            return;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; the update button opens
        // apk_url and does not call checkOK.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + latest.getString("version_name"))
                .setMessage(latest.getString("content"))
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getString("apk_url")))));
        // A missing is_force counts as not forced; a forced update gets no way out of the dialog.
        if (!"1".equals(latest.getString("is_force"))) {
            builder.setNegativeButton("以后再说", (dialog, which) -> ok());
        }
        builder.show();
    }

    private int versionCode() {
        try {
            return DeviceUtil.getVersionCode(activity);
        } catch (PackageManager.NameNotFoundException e) {
            // With the installed version unknown, any server version_code above 0 brings the
            // dialog.
            return 0;
        }
    }

    private void ok() {
        if (checkCallBack != null) {
            checkCallBack.checkOK();
        }
    }

    public interface CheckCallBack {
        void checkOK();
    }
}
