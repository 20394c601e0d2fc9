package handlers;

import com.jaltanix.aftercall.AfterCallScreenActivity;

/**
 * Mode 1 (after-call screen): back closes the screen with its task.
 */
public final class OnBackHandler implements Runnable {
    public final AfterCallScreenActivity activity;
    public final int mode;

    public OnBackHandler(AfterCallScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.finishAndRemoveTask();
    }
}
