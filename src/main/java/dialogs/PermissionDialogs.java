/*
 * Builds one settings dialog; showPermissionDialog and showDeniedDialog return that same dialog.
 * Its positive button opens the system page for this package, and the activity gets the outcome
 * through onActivityResult with request code 101.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shown after a permission was denied for good: explains why it is needed and offers the app's
 * settings page, where it can still be granted.
 */
public class PermissionDialogs {

    public static AlertDialog showSettingsDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("This feature needs access to your photos. You can grant it in the app settings.")
                .setCancelable(false)
                .setPositiveButton("Settings", (d, which) -> {
                    d.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI naming this app makes the system open this app's own details
                    // page.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 101);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        // Shown here as well as returned, so callers do not need to call show.
        dialog.show();
        return dialog;
    }

    public static AlertDialog showPermissionDialog(Activity activity) {
        return showSettingsDialog(activity);
    }

    public static AlertDialog showDeniedDialog(Activity activity) {
        return showSettingsDialog(activity);
    }
}
