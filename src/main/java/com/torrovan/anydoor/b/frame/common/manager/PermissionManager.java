package com.torrovan.anydoor.b.frame.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for one runtime permission (request code 1001) and answers the callback once. A permission
 * denied for good sends the user to the app's settings screen (request code 1002) and is checked
 * again on return. The pending request is shared by all instances, because the system answers the
 * hosting BaseActivity's manager, not the one that asked.
 */
public class PermissionManager {

    private static PermissionCallback callback;
    private static String permission;

    public void setCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
    }

    public void checkPermission(Activity activity, String perm) {
        permission = perm;
        if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
            answer(true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{perm}, 1001);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int[] grantResults) {
        if (permission == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            answer(true);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), 1002);
        } else {
            answer(false);
        }
    }

    public void onActivityResult(Activity activity) {
        if (permission != null) {
            answer(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }
    }

    private static void answer(boolean granted) {
        PermissionCallback pending = callback;
        callback = null;
        permission = null;
        if (pending != null) {
            if (granted) {
                pending.grant();
            } else {
                pending.refuse();
            }
        }
    }

    public interface PermissionCallback {
        void grant();

        void refuse();
    }
}
