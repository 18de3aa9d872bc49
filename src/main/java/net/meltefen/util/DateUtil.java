/*
 * Formats and parses dates with a fresh SimpleDateFormat per call, so no formatter is shared
 * between threads. Text uses the device's time zone except in the UTC case of parse.
 */
package net.meltefen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static String formatMillis(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A pattern ending in a literal 'Z' reads the text as UTC. Unreadable text throws
     * IllegalArgumentException.
     */
    public static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        if (pattern.endsWith("'Z'")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            // DateFormat.parse may stop before the end of the text, so trailing characters are
            // ignored.
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
