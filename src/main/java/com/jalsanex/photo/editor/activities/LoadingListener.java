package com.jalsanex.photo.editor.activities;

import android.os.Handler;
import android.os.Looper;

/**
 * Told by the loading steps (update check, app data, ad loading) that the step is over. It moves
 * the splash on, on the main thread, unless the splash is already leaving.
 */
public class LoadingListener {
    public final LoadingActivity activity;

    public LoadingListener(LoadingActivity activity) {
        this.activity = activity;
    }

    /** {@code success}: whether the step produced its result; the splash goes on either way. */
    public void onFinished(boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            activity.isDialogShowing = false;
            if (!activity.isNavigating && !activity.isFinishing()) {
                activity.onDialogDismiss();
            }
        });
    }
}
