package com.jalsanex.photo.editor.activities;

/** Posted by the splash once loading is complete: leaves the splash (once). */
public class SplashRunnable implements Runnable {
    public final LoadingActivity activity;
    public final int mode;

    public SplashRunnable(LoadingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isNavigating || activity.isFinishing()) return;
        activity.isNavigating = true;
        activity.navigateAfterSplash();
    }
}
