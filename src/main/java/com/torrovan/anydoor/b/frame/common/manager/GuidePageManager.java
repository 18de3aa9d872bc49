/*
 * Keeps per-key show-once flags in a private SharedPreferences file named after the app package:
 * hasNotShowed reads a flag and setHasShowedGuidePage writes one.
 */
package com.torrovan.anydoor.b.frame.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * GuidePageManager class
 */

public class GuidePageManager {



    private GuidePageManager() {

    }

    public static boolean hasNotShowed(Activity activity, String key) {
        return !hasShowedGuidePage(activity, key);
    }

    public static void setHasShowedGuidePage(Context context, String key, boolean enable) {

        String packageName = context.getPackageName();
        SharedPreferences sp = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, enable);
        // commit writes synchronously on the calling thread, and its success result is discarded.
        editor.commit();
    }


    private static boolean hasShowedGuidePage(Context context, String key) {

        String packageName = context.getPackageName();
        SharedPreferences sp = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        // A key that was never written reads as false, so hasNotShowed returns true for it.
        boolean isShowed = sp.getBoolean(key, false);
        return isShowed;

    }
}
