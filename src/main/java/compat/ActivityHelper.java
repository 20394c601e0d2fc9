package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Permission helpers that work on every API level. */
public final class ActivityHelper {

    /** Whether the system wants an explanation shown before asking for permission again. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
