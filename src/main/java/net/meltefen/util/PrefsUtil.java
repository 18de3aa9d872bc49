/*
 * Reads and writes one private preference file, choosing the typed getter or setter from the
 * value's class.
 */
package net.meltefen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings. get returns the stored value in the type of its default (String, Boolean or
 * Integer).
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("meltefen_prefs", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type is cast to String, so a Long throws ClassCastException; a null value
            // removes the key.
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        // A null default lands here; a stored value whose type differs from the default's throws
        // ClassCastException.
        return prefs.getString(key, (String) defaultValue);
    }
}
