package tasks;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;

/**
 * Polls, while the user is in the overlay-permission settings, whether the permission has been
 * granted; once it is, brings the screen that asked (agreement 16, call permission 17) back to
 * the front. Stops when that screen is back in front or gone.
 */
public class OverlayRetryTask implements Runnable {
    public static final long RETRY_MS = 1000;
    public final AppCompatActivity activity;
    public final int mode;

    public OverlayRetryTask(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else {
            handler().postDelayed(this, RETRY_MS);
        }
    }

    private Handler handler() {
        return mode == 16 ? ((AgreementActivity) activity).handler : ((CallPermissionActivity) activity).handler;
    }
}
