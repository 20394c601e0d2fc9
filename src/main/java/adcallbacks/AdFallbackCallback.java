package adcallbacks;

import android.view.View;

import com.jaltanix.aftercall.AfterCallScreenActivity;

/**
 * Mode 5 (after-call screen): no ad is shown, so the ad container is taken away.
 */
public final class AdFallbackCallback implements Runnable {
    public final AfterCallScreenActivity activity;
    public final int mode;

    public AdFallbackCallback(AfterCallScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.binding.adContainer.setVisibility(View.GONE);
    }
}
