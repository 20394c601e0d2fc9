package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalsanex.photo.editor.activities.SplashActivity;

/**
 * The config splash's "update available" dialog: Update opens the store link (and the splash
 * checks again when the user returns), Later goes on.
 */
public class UpdateDialogRunnable implements Runnable {
    public final SplashActivity activity;
    public final String message;
    public final String redirectLink;
    public final int mode;

    public UpdateDialogRunnable(SplashActivity activity, String message, String redirectLink, int mode) {
        this.activity = activity;
        this.message = message;
        this.redirectLink = redirectLink;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        show(activity, message, (d, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                UpdateManager.checkPending = true;
                activity.startActivity(intent);
            } else {
                UpdateManager.showUpdateDialog(activity, false);
            }
        }, (d, which) -> UpdateManager.showUpdateDialog(activity, false));
    }

    /** The "update available" dialog (not cancelable); Update and Later run the given steps. */
    public static void show(Activity activity, String message, DialogInterface.OnClickListener update,
                            DialogInterface.OnClickListener later) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", update)
                .setNegativeButton("Later", later)
                .show();
    }
}
