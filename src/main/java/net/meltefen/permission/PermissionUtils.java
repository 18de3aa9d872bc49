/*
 * Helper for a single permission. It returns true when the permission is already granted;
 * otherwise it starts a request and returns false. When shouldShowRequestPermissionRationale is
 * false, a confirm dialog with a prompt for the permission comes first, and the request is made
 * only on confirm. When it is true, the request is made directly. The result arrives through the
 * activity's request-code callback, not through the return value.
 */
package net.meltefen.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import net.meltefen.callback.ActionCallback;
import net.meltefen.util.TipDialog;

public class PermissionUtils {
    public static boolean hasPermission(Activity context, String permission) {
        return ActivityCompat.checkSelfPermission(context,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A false return means a dialog or request is pending, not that the permission was denied.
     */
    public static boolean requestPermission(final Activity context, final String permission, final int requestCode) {
        if (hasPermission(context, permission)) {
            return true;
        }
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(context,
                        permission);
        // Permissions outside the listed cases keep this empty message in the dialog.
        String message = "";
        if (TextUtils.equals(permission, Manifest.permission_group.LOCATION)
                || TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)
                || TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            message = "请授予定位权限";
        } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
            message = "请授予读取电话状态权限";
        } else if (TextUtils.equals(permission, Manifest.permission.CALL_PHONE)) {
            message = "请授予拨打电话权限";
        } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            message = "请授予拍照权限";
        } else if (TextUtils.equals(permission, Manifest.permission_group.STORAGE)
                || TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                || TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = "请授予读取内存卡权限";
        }
        // The dialog is built on the given activity, and the method returns before the user
        // answers.
        if (!shouldProvideRationale) {
            new TipDialog.Builder(context)
                    .setMessage(message)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setCallback(new ActionCallback() {
                        @Override
                        public void handleAction(Object content) {
                            int action = (Integer) content;
                            // 5 为点击确定按钮
                            if (action == 5) {
                                ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                            }
                        }
                    }).build().show();
            return false;
        }
        // Reached only when the platform advises showing a rationale, and the permission is
        // requested with no dialog of this helper's own.
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        return false;
    }
}
