/*
 * Width comes through DeviceUtil and height straight from the display metrics, both in pixels for
 * the given context.
 */
package com.torrovan.anydoor.b.frame.common.util;

import android.content.Context;

import net.meltefen.util.DeviceUtil;

/**
 * Display size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DeviceUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
