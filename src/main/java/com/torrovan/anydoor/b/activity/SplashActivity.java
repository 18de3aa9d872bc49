/*
 * Acts as the launch screen: it runs a version check and, when the check reports success, waits
 * two seconds on a worker thread before choosing the next screen. On the first open it goes to
 * GuideActivity and clears the first-open flag. Otherwise it goes to LoginActivity when no stored
 * user is found, or to MainActivity when one is. The first-open flag and the user record live in
 * SharedPreUtil. The destroyed flag lets the delayed routing stop if the screen has gone away.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Intent;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.manager.CheckVersionManager;

import net.meltefen.http.RequestHelper;

public class SplashActivity extends BaseActivity implements RequestHelper.Detachable {
    private String firstOpenKey = "isFirstOpen";
    /**
     * volatile because onDestroy writes it on the main thread while the routing thread reads it.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void initView() {
        final CheckVersionManager versionManager = new CheckVersionManager(this, true);
        versionManager.setCheckCallBack(new CheckVersionManager.CheckCallBack() {
            @Override
            public void checkOK() {
                // Routing starts only from checkOK, so a version check that never reports success
                // leaves the splash screen showing.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(2000);
                            // The flag is checked once, after the sleep. An interrupted sleep
                            // skips the check and routes at once.
                            if (destroyed) {
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The default of true makes a missing key count as a first open; the flag
                        // is set to false only after the guide has been started.
                        if (SharedPreUtil.getInstance(getContext()).getBoolean(firstOpenKey, true)) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), GuideActivity.class);
                            startActivity(intent);
                            SharedPreUtil.getInstance(getContext()).putBoolean(firstOpenKey, false);
                            finish();
                        } else {
                            User info = SharedPreUtil.getInstance(getApplicationContext()).getJSON("userInfo", User.class);
                            // A null result from getJSON for "userInfo" sends the user to login;
                            // any stored User goes straight to the main screen.
                            if(info == null){
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                }.start();
            }
        });
        versionManager.checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onClick(View v) {

    }

}
