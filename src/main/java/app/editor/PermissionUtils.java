package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Utility class for Android runtime permissions.
 */
public final class PermissionUtils {

    /**
     * Checks if runtime permissions are supported (Android 6.0+).
     *
     * @return true if runtime permissions are supported.
     */
    public static boolean isRuntimePermissionSupported() {
        // Below Android 6.0 permissions are granted at install time, so there is nothing to check
        // or request at runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Verify permissions requested at runtime.
     *
     * @param grantResults Result from your app's onRequestPermissionsResult(int, String[], int[]).
     *
     * @return True if all given permissions are granted.
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if a given permission is granted.
     *
     * @param context A context.
     * @param permission A permission.
     *
     * @return True if permission is granted or runtime permissions are not supported.
     */
    public static boolean hasPermission(Context context, String permission) {
        // Short-circuit: checkSelfPermission is reached only on 6.0 and later.
        return !isRuntimePermissionSupported()
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Set permissions requested at runtime.
     *
     * @param activity An activity.
     * @param permissions Permissions to request.
     * @param requestCode A request code to identify the permission.
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Below 6.0 this does nothing, not even a result callback. A null activity throws only on
        // 6.0 and later.
        if (isRuntimePermissionSupported()) {
            if (activity != null) {
                activity.requestPermissions(permissions, requestCode);
            } else {
                throw new IllegalArgumentException("Given activity is null.");
            }
        }
    }
}
