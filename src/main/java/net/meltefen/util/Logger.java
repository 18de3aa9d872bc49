package net.meltefen.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

public class Logger {

    /**
     * Sets up com.orhanobut.logger with the tag; nothing is logged unless enabled.
     */
    public static void initLogger(String tag, final boolean enabled) {
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag(tag).build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enabled;
            }
        });
    }
}
