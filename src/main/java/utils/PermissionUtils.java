package utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Checks for the photo access the pickers and galleries need. */
public class PermissionUtils {

    /**
     * True when images can be read and written: READ_MEDIA_IMAGES from API 33, before that
     * WRITE_EXTERNAL_STORAGE (which includes reading).
     */
    public static boolean hasStoragePermission(Activity activity) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Activity activity) {
        return hasStoragePermission(activity);
    }

    public static boolean hasPermissions(Activity activity) {
        return hasStoragePermission(activity);
    }
}
