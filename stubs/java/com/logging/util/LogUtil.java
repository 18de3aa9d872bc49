// Stand-in for the in-house logging helper com.logging.util.LogUtil: logs through android.util.Log.
package com.logging.util;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
