// Stand-in for Umeng push's in-app messages (com.umeng.message.inapp.InAppMessageManager): one manager per process.
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {
    private static InAppMessageManager instance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) instance = new InAppMessageManager();
        return instance;
    }
}
