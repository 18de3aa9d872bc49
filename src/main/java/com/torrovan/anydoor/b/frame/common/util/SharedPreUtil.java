/*
 * Each getInstance call builds a new wrapper over the same preferences file, named after the
 * package, so all instances see the same data. Objects are stored as JSON strings through Gson.
 */
package com.torrovan.anydoor.b.frame.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Flags and JSON-stored objects in the app's preferences file (the one GuidePageManager uses).
 */
public class SharedPreUtil {

    private final SharedPreferences sp;

    private SharedPreUtil(Context context) {
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPreUtil getInstance(Context context) {
        // The application context means a wrapper never keeps an Activity alive.
        return new SharedPreUtil(context.getApplicationContext());
    }

    /**
     * Null when nothing is stored under key.
     */
    public <T> T getJSON(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        // Reads back what putJSON wrote, matching the JSON fields to cls by name.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public void putJSON(String key, Object value) {
        // apply writes to disk in the background; a read right after it already sees the new value
        // in memory.
        sp.edit().putString(key, new Gson().toJson(value)).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
