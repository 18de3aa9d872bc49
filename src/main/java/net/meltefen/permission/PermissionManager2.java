/*
 * Singleton that requests runtime permissions and routes the results to listeners it holds weakly.
 * A string counts as a valid permission only if it is a value of the platform's
 * Manifest.permission constants. A request first registers the listener with its permissions.
 * Below API 23 it reports each state directly. From API 23 on, it reports granted and unknown
 * permissions at once and sends a single system request for the rest that are not already in
 * flight. The results passed to onRequestPermissionsResult go to every listener, and a listener is
 * dropped once it reports done or has been collected.
 */
package net.meltefen.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 动态权限申请的管理器，用于发起新的权限申请，以及监听回调
 */
public class PermissionManager2 {
    private static final String TAG = PermissionManager2.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PermissionManager2 instance = null;

    /**
     * Permissions with a system request in flight, shared across all listeners. A second request
     * for the same permission waits for the first answer and does not ask again.
     */
    private final Set<String> pendingPermissions;

    /**
     * Every value of the Manifest.permission constants, used to tell platform permissions from
     * unknown strings.
     */
    private final Set<String> manifestPermissions;

    /**
     * Held weakly so a listener whose owner is gone can be garbage collected. Cleared entries are
     * pruned on removal and when results arrive.
     */
    private final List<WeakReference<PermissionListener>> callbacks;

    private PermissionManager2() {
        pendingPermissions = new HashSet<>(1);
        manifestPermissions = new HashSet<>(1);
        callbacks = new ArrayList<>(1);
        // Filled once, at construction.
        initManifestPermissions();
    }

    public static PermissionManager2 getInstance() {
        if (instance == null) {
            instance = new PermissionManager2();
        }
        return instance;
    }

    private void initManifestPermissions() {
        synchronized (this) {
            // These are static fields, so the object passed to get is ignored (Robolectric adds an instance one).
            for (Field field : Manifest.permission.class.getFields()) {
                String permission = null;
                try {
                    // A field that cannot be read adds null to the set.
                    permission = (String) field.get("");
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // ignored
                }
                manifestPermissions.add(permission);
            }
        }
    }

    /**
     * Permissions declared by the app's own package. The array is empty if the package lookup
     * fails or nothing is declared.
     */
    private String[] getRequestedPermissions(Activity activity) {
        synchronized (this) {
            PackageInfo info = null;
            List<String> permissions = new ArrayList<>(1);
            try {
                info =
                        activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                                        PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // ignored
            }
            if (info != null && info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    permissions.add(permission);
                }
            }
            return permissions.toArray(new String[permissions.size()]);
        }
    }

    /**
     * The listener's pending set is filled before it is registered, so it already knows what to
     * wait for when results come.
     */
    private synchronized void addCallback(String[] permissions, PermissionListener callback) {
        if(callback == null){
            return;
        }
        callback.addPendingPermissions(permissions);
        callbacks.add(new WeakReference<>(callback));
    }

    private synchronized void removeCallback(PermissionListener callback) {
        Iterator<WeakReference<PermissionListener>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<PermissionListener> weakRef = iterator.next();
            // Also prunes references whose listener has been garbage collected.
            if (weakRef.get() == callback || weakRef.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Requests every permission the app declares.
     */
    public synchronized void requestPermissions(Activity activity, PermissionListener callback) {
        if (activity == null) {
            return;
        }
        String[] permissions = getRequestedPermissions(activity);

        requestPermissions(activity, permissions, callback);
    }

    public synchronized void requestPermissions(Activity activity, String[] permissions, PermissionListener callback) {
        if (activity == null) {
            return;
        }
        addCallback(permissions, callback);
        // Below API 23, permissions are granted at install time, so states are reported directly
        // and no system dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyPermissionStates(activity, permissions, callback);
        } else {
            // Granted and unknown permissions are dispatched to the listener inside this call, and
            // only permissions that are not granted and not in flight are returned.
            List<String> undecidedPermissions = collectUnrequested(activity, permissions, callback);
            if (undecidedPermissions.isEmpty()) {
                // No system request is made in this case, so the listener is unregistered here
                // unless it still waits for a request already in flight.
                if (!hasPendingPermission(permissions)) {
                    removeCallback(callback);
                }
            } else {
                String[] array = undecidedPermissions.toArray(new String[undecidedPermissions.size()]);
                // Marked as in flight before the system call, so overlapping requests skip these
                // permissions.
                pendingPermissions.addAll(undecidedPermissions);
                // The request code is always 1; results are matched by permission name, not by
                // code.
                ActivityCompat.requestPermissions(activity, array, 1);
            }
        }
    }

    /**
     * True if any of the given permissions still awaits a system answer, which keeps the listener
     * registered to receive it.
     */
    private boolean hasPendingPermission(String[] permissions) {
        for (String permission : permissions) {
            if (pendingPermissions.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps to the shorter array. Each listener receives the pairs in order until one call
     * returns true, and then it is removed and skips the remaining pairs. If min is 0, no listener
     * is visited or removed.
     */
    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // 回退兼容，确保数组长度是一致的
        int min = permissions.length;
        if (grantResults.length < min) {
            min = grantResults.length;
        }
        Iterator<WeakReference<PermissionListener>> iterator
                = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<PermissionListener> weakRef = iterator.next();
            PermissionListener listener = weakRef.get();
            for (int i = 0; i < min; ++i) {
                // A collected listener is removed on the first pair.
                if (listener == null // 弱引用中的监听器已被回收，可以清除
                        || listener.onPermissionResult(permissions[i], grantResults[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
        // In-flight marks are cleared after dispatch, so later requests may ask again.
        for (int i = 0; i < min; ++i) {
            pendingPermissions.remove(permissions[i]);
        }
    }

    /**
     * For each permission, an unknown string gets NOT_FOUND, a permission that is not granted gets
     * DENIED, and any other gets GRANTED. Every state is dispatched whatever the previous call
     * returned, and a null callback does nothing.
     */
    private void notifyPermissionStates(Activity activity, String[] permissions, PermissionListener callback) {
        for (String permission : permissions) {
            if (callback != null) {
                if (!manifestPermissions.contains(permission)) {
                    callback.dispatchPermissionState(permission,
                            PermissionState.NOT_FOUND);
                } else if (ActivityCompat.checkSelfPermission(activity,
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    callback.dispatchPermissionState(permission,
                            PermissionState.DENIED);
                } else {
                    callback.dispatchPermissionState(permission,
                            PermissionState.GRANTED);
                }
            }
        }
    }

    /**
     * A permission that is denied but already in flight is neither dispatched nor requested again.
     * The listener keeps it pending until the shared system result arrives.
     */
    private List<String> collectUnrequested(Activity activity, String[] permissions, PermissionListener callback) {
        List<String> undecidedPermissions = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (!manifestPermissions.contains(permission)) { // 不是系统定义的权限，无需申请
                if (callback != null) {
                    callback.dispatchPermissionState(permission,
                            PermissionState.NOT_FOUND);
                }
            } else if (ActivityCompat.checkSelfPermission(activity,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                if (!pendingPermissions.contains(permission)) {
                    undecidedPermissions.add(permission);
                }
            } else {
                if (callback != null) {
                    callback.dispatchPermissionState(permission,
                            PermissionState.GRANTED);
                }
            }
        }
        return undecidedPermissions;
    }
}
