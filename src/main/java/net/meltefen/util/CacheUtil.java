/*
 * Measures and empties cache folders by walking them recursively; size adds up file lengths, and
 * delete removes children before their folder.
 */
package net.meltefen.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtil {

    /**
     * The size of the app's cache folder, e.g. "12.5KB" or "1.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = size(new File(DeviceUtil.getCachePath(context)));
        // Under 1 MiB the size shows as KB: 512 bytes gives "0.5KB", and 3000000 bytes gives
        // 3000000 / 1048576 = 2.86, shown as "2.9MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / (1024f * 1024f));
    }

    /**
     * Deletes everything inside the folder at path; the folder itself stays. Blocks.
     */
    public static void clearCache(Context context, String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file, so its length counts; it is also null for an
        // unreadable folder, whose own length is then used.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // A folder can only be deleted once it is empty, hence children first; failures are not
        // reported.
        file.delete();
    }
}
