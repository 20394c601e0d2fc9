/*
 * Puts up the splash's update dialog through UpdateDialogRunnable and wires its two buttons. Both
 * buttons end in listener.onFinished: true after the link has been handled, false when the user
 * declines.
 */
package update;

import android.content.Intent;
import android.net.Uri;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;

import helpers.UpdateDialogRunnable;

/**
 * Shows the "update available" popup on the splash. Update opens the store link; Later closes
 * it. Either way the splash is told (listener) and goes on.
 */
public class UpdatePopupRunnable implements Runnable {
    public final LoadingActivity activity;
    public final String message;
    public final String redirectLink;
    public final LoadingListener listener;
    public final int mode;

    public UpdatePopupRunnable(LoadingActivity activity, String message, String redirectLink,
                               LoadingListener listener, int mode) {
        this.activity = activity;
        this.message = message;
        this.redirectLink = redirectLink;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A finishing activity can no longer host a dialog, so nothing is shown and the listener
        // is not called.
        if (activity.isFinishing()) return;
        // Marks on the splash, before the dialog appears, that a dialog is up.
        activity.isDialogShowing = true;
        UpdateDialogRunnable.show(activity, message, (d, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
            // The view intent is started only when some app can handle the link; with no such app,
            // startActivity would throw ActivityNotFoundException. The listener is told true
            // either way.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
            listener.onFinished(true);
        }, (d, which) -> listener.onFinished(false));
    }
}
