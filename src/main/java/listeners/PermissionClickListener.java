/*
 * Handles the two buttons of the call-permission screen. On the overlay path it schedules a retry
 * poll and a hint before sending the user to the system overlay settings.
 */
package listeners;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;

import callbacks.DelayedRevealRunnable;
import tasks.OverlayRetryTask;

/**
 * Call-permission screen: 0 asks for READ_PHONE_STATE, 1 opens the overlay-permission settings
 * (with the same retry poll and hint as after the permission result).
 */
public class PermissionClickListener implements View.OnClickListener {
    public static final int REQUEST_PHONE_STATE = 101;
    public final CallPermissionActivity activity;
    public final int mode;

    public PermissionClickListener(CallPermissionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // Nothing is requested when the permission is already granted.
            if (!activity.hasPhoneStatePermission()) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
            }
            return;
        }
        // Overlay access already granted: no settings page, poll or hint.
        if (Settings.canDrawOverlays(activity)) return;
        // Created once and kept on the activity, so later taps post the same task.
        if (activity.overlayRetryTask == null) {
            activity.overlayRetryTask = new OverlayRetryTask(activity, 17);
        }
        // The poll starts 2000 ms after the tap, while the user is in settings.
        activity.handler.postDelayed(activity.overlayRetryTask, 2000);
        // The hint appears 500 ms later, over the settings page.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRevealRunnable(activity, 10), 500);
        // NO_HISTORY keeps the settings page off the back stack once the user leaves it.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Started through the activity's result launcher, so the outcome comes back to the
        // activity.
        activity.overlayLauncher.launch(intent);
    }
}
