package helpers;

import android.os.Handler;
import android.os.Looper;

import com.jalsanex.photo.editor.activities.SplashActivity;

import app.listeners.SplashLoadTask;

/** The config splash's update step. */
public class UpdateManager {
    /** Set when the user left for the store from the update dialog; the splash checks again on return. */
    public static boolean checkPending;
    /** Pause before the splash shows its Start step. */
    public static final long START_DELAY_MS = 1500;

    /**
     * Ends the update step. A mandatory update keeps the splash waiting (the dialog stays the way
     * on); otherwise the splash moves on to its Start step.
     */
    public static void showUpdateDialog(SplashActivity activity, boolean mandatory) {
        if (mandatory) return;
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLoadTask(activity, 1), START_DELAY_MS);
    }
}
