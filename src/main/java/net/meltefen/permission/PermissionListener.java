/*
 * Tracks the permissions that one request still waits for. Each result removes its permission from
 * the set. A denial is reported at once, and onAllGranted is reported when the set empties. Both
 * callbacks are posted to the main looper, so they run on the UI thread whatever thread delivers
 * the result. The boolean returned by the dispatch methods tells the manager whether this listener
 * is done and can be dropped. All methods that touch the set are synchronized on the listener.
 */
package net.meltefen.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请状态回调
 */
public abstract class PermissionListener {
    private static final String TAG = PermissionListener.class.getSimpleName();
    /**
     * Permissions that this listener has not yet received an outcome for.
     */
    private final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * Captured in the constructor so every callback is posted to the main thread.
     */
    private Looper looper;

    public PermissionListener() {
        looper = Looper.getMainLooper();
    }

    /**
     * The default returns true, so an unknown permission counts as acceptable toward onAllGranted.
     * An override that returns false turns it into a denial.
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        Log.d(TAG, "Permission not found: " + permission);
        return true;
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as a denial.
     */
    protected final synchronized boolean onPermissionResult(String permission, int result) {
        PermissionState state;
        if (result == PackageManager.PERMISSION_GRANTED) {
            state = PermissionState.GRANTED;
        } else {
            state = PermissionState.DENIED;
        }
        return dispatchPermissionState(permission, state);
    }

    /**
     * Returns true only when the listener is finished, meaning a denial was posted or the last
     * pending permission was resolved. For example, with {CAMERA, CALL_PHONE} pending, a grant for
     * CAMERA returns false, and a later grant for CALL_PHONE posts onAllGranted and returns true.
     */
    protected final synchronized boolean dispatchPermissionState(final String permission,
                                                                 PermissionState state) {
        // Removed first so the emptiness checks below already exclude this permission. One this
        // listener doesn't wait for leaves it registered.
        if (!pendingPermissions.remove(permission)) {
            return false;
        }
        // A grant while other permissions are still pending falls through to the final false.
        if (state == PermissionState.GRANTED) {
            if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                return true;
            }
        } else if (state == PermissionState.DENIED) {
            // A denial is posted even while other permissions are pending, and those permissions
            // stay in the set.
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    onPermissionDenied(permission);
                }
            });
            return true;
        } else if (state == PermissionState.NOT_FOUND) {
            // The hook is called here, on the dispatching thread, while the listener's lock is
            // held; only its outcome is posted.
            if (!onPermissionNotFound(permission)) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onPermissionDenied(permission);
                    }
                });
                return true;
            } else if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Names that are already pending collapse into one entry in the set.
     */
    protected final synchronized void addPendingPermissions(String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }

    public abstract void onAllGranted();

    public abstract void onPermissionDenied(String permission);
}
