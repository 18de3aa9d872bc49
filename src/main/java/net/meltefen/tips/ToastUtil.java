/*
 * Shows short toasts through one private method. Four public entry points show at the default
 * position, while showTip and showTipCancelable centre the toast.
 */
package net.meltefen.tips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from any thread; an empty message shows nothing. Tips show in the middle of the screen.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showSuccess(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showWarning(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showError(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showTip(Context context, String msg) {
        toast(context, msg, true);
    }

    public static void showTipCancelable(Context context, String msg) {
        toast(context, msg, true);
    }

    private static void toast(Context context, final String msg, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to the calling activity.
        final Context app = context.getApplicationContext();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // Toasts are made and shown on the main thread: run at once when already there, otherwise
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
