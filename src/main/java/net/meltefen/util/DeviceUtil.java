/*
 * Device and app helpers for pixel and screen metrics, package version, the soft keyboard, file
 * checks and the app's folders. getLocalPath is the hub for file locations: takePhoto builds its
 * output file in the images folder, and the iCache folder sits inside the path that getCachePath
 * returns.
 */
package net.meltefen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class DeviceUtil {

    /** Where getLocalPath keeps files: picked and cropped images, or the compressed cache. */
    public enum LocalPathType {
        images, iCache
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 1.5dp at density 3 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension; an id of 0 means it was not found, and then 0 is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * Starts the camera to write a photo to a new file in the images folder (shared through the
     * FileProvider "<package>.provider") and returns that file; null when the camera can't start.
     */
    public static File takePhoto(Activity activity, int requestCode) {
        // The name is the current time in milliseconds; the file is only named here, and the
        // camera app writes it.
        File file = new File(getLocalPath(activity, LocalPathType.images) + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return file;
        } catch (RuntimeException e) {
            Log.e("DeviceUtil", "camera not started", e);
            return null;
        }
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The keyboard counts as shown when it covers more than 100dp of the window.
     */
    public static boolean isSoftInputShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The whole window's height minus the bottom of its visible part: 1920 - 1100 = 820px is
        // more than the 300px that 100dp makes at density 3, so the keyboard counts as shown.
        return decor.getRootView().getHeight() - visible.bottom > dp2px(activity, 100);
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static boolean isValidFile(String path) {
        File file = new File(path);
        // Directories and empty files count as invalid.
        return file.isFile() && file.length() > 0;
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    /**
     * A folder path ending in "/", made if missing.
     */
    public static String getLocalPath(Context context, LocalPathType type) {
        // iCache lives under the internal cache folder, so getCacheSize counts it and clearing the
        // cache path removes it; images goes to the app's external files folder.
        File dir = type == LocalPathType.iCache ? new File(getCachePath(context), type.name())
                : new File(context.getExternalFilesDir(null), type.name());
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly, as takePhoto does.
        return dir.getPath() + "/";
    }
}
