package net.meltefen.util;

import android.app.Application;
import android.os.StrictMode;

/**
 * Debug-build tooling: logs disk and network work done on the main thread.
 */
public class DebugHelper {
    private static final DebugHelper instance = new DebugHelper();

    public static DebugHelper getInstance() {
        return instance;
    }

    public void init(Application application) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
    }
}
