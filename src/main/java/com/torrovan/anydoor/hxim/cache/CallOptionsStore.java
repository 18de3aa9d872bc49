/*
 * Persists IM preferences and the signed-in IM username in a private SharedPreferences file named
 * "im_settings". init must run before getInstance, which otherwise returns null; a second init
 * replaces the instance. Every write goes through apply, so it takes effect in memory at once and
 * reaches disk in the background. The named switches read as true when never written, the lettered
 * flags read as false, and the string settings read as null.
 */
package com.torrovan.anydoor.hxim.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM settings store: a SharedPreferences wrapper behind ImPreferences. The token slot holds the signed-in IM
 * username; clearSession drops it.
 */
public class CallOptionsStore {
    private static CallOptionsStore instance;
    private final SharedPreferences prefs;

    private CallOptionsStore(Context context) {
        prefs = context.getSharedPreferences("im_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new CallOptionsStore(context);
    }

    public static synchronized CallOptionsStore getInstance() {
        return instance;
    }

    /**
     * Shared reader for every boolean key. def is returned when the key has never been written.
     */
    private boolean get(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * Each call applies its own edit, so writes from several setters are never batched together.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clearSession() {
        // Removes only the username. Every switch and flag keeps its value across a logout.
        prefs.edit().remove("token").apply();
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    /**
     * Null before any user has signed in and after clearSession.
     */
    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setVibrateAndPlayToneOn(boolean on) {
        put("vibrate_and_play_tone", on);
    }

    /**
     * ImHelper reads this for each notice to choose between the sounding channel and the silent
     * one.
     */
    public boolean isVibrateAndPlayToneOn() {
        return get("vibrate_and_play_tone", true);
    }

    public void setShowDetail(boolean on) {
        put("show_detail", on);
    }

    public boolean isShowDetail() {
        return get("show_detail", true);
    }

    public void setPlayToneOn(boolean on) {
        put("play_tone", on);
    }

    public boolean isPlayToneOn() {
        return get("play_tone", true);
    }

    public void setVibrateOn(boolean on) {
        put("vibrate", on);
    }

    public boolean isVibrateOn() {
        return get("vibrate", true);
    }

    public boolean isSpakerOn() {
        return get("speaker", true);
    }

    public void setNotifyFlagA(boolean value) {
        put("flag_a", value);
    }

    public boolean getNotifyFlagA() {
        return get("flag_a", false);
    }

    public void setNotifyFlagB(boolean value) {
        put("flag_b", value);
    }

    public boolean getNotifyFlagB() {
        return get("flag_b", false);
    }

    public void setNotifyFlagC(boolean value) {
        put("flag_c", value);
    }

    public boolean getNotifyFlagC() {
        return get("flag_c", false);
    }

    public boolean getNotifyFlagD() {
        return get("flag_d", false);
    }

    public boolean getNotifyFlagE() {
        return get("flag_e", false);
    }

    public boolean getNotifyFlagF() {
        return get("flag_f", false);
    }

    public boolean getNotifyFlagG() {
        return get("flag_g", false);
    }

    public boolean getFlagH() {
        return get("flag_h", false);
    }

    public boolean getFlagI() {
        return get("flag_i", false);
    }

    public boolean getFlagJ() {
        return get("flag_j", false);
    }

    public boolean getFlagK() {
        return get("flag_k", false);
    }

    /**
     * Absent string settings come back as null, not as an empty string.
     */
    public String getStringSettingA() {
        return prefs.getString("setting_a", null);
    }

    public String getStringSettingB() {
        return prefs.getString("setting_b", null);
    }

    public String getStringSettingC() {
        return prefs.getString("setting_c", null);
    }
}
