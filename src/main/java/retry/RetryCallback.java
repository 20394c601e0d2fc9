package retry;

import com.jaltanix.aftercall.AfterCallScreenActivity;

/**
 * Mode 4 (after-call screen): an ad was opened, so leaving the screen for it must not close the
 * screen.
 */
public final class RetryCallback {
    public final AfterCallScreenActivity activity;
    public final int mode;

    public RetryCallback(AfterCallScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
