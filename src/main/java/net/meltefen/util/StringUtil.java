/*
 * Checks strings for null or empty, matches an 11-digit mobile number, and parses integers without
 * ever throwing.
 */
package net.meltefen.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static int toInt(String text) {
        return toInt(text, 0);
    }

    public static int toInt(String text, int defaultValue) {
        try {
            // Trimmed before parsing, so " 42 " gives 42; null (from trim), "" or "4.2" lands in
            // the catch and yields defaultValue.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
