package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import android.view.View;

import app.prefs.PrefsHelper;
import com.jaltanix.aftercall.AfterCallScreenActivity;
import com.jaltanix.aftercall.AfterCallSettingActivity;

/**
 * Mode 8 (MainApplication, on a worker thread): records where the app was installed from, once.
 * Modes 9 (agreement) and 10 (call permission), posted just after the overlay settings open:
 * shows the hint telling the user which switch to turn on there.
 * Mode 5 (after-call screen, the stored time after a pause): the screen closes with its task.
 * Mode 6 (after-call settings, 200 ms after start): the settings content shows.
 */
public class DelayedRevealRunnable implements Runnable {
    /** The hint screen shown over the settings page. */
    public static final String HINT_ACTIVITY = "com.jalsanex.photo.editor.activities.aftercall.CallHintActivity";

    public final Context context;
    public final int mode;

    public DelayedRevealRunnable(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 8) {
            storeInstallSource();
        } else if (mode == 5) {
            AfterCallScreenActivity screen = (AfterCallScreenActivity) context;
            screen.delayPending = false;
            screen.finishAndRemoveTask();
        } else if (mode == 6) {
            ((AfterCallSettingActivity) context).binding.rootLayout.setVisibility(View.VISIBLE);
        } else {
            showHint();
        }
    }

    /** Stores the installer package as "referrer" and sets success_referrer. */
    private void storeInstallSource() {
        String installer = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Unknown source: stored as empty.
        }
        PrefsHelper.putString("referrer", installer != null ? installer : "");
        PrefsHelper.putBoolean("success_referrer", true);
    }

    private void showHint() {
        Activity activity = (Activity) context;
        Intent hint = new Intent().setClassName(activity, HINT_ACTIVITY);
        if (hint.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(hint);
        } else {
            Toast.makeText(activity, "Allow display over other apps for this app", Toast.LENGTH_LONG).show();
        }
    }
}
