package net.meltefen.ui;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtil {

    /**
     * Keeps the screen on while the activity shows (a live broadcast).
     */
    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
