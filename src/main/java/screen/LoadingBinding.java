package screen;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import adcallbacks.AdFallbackCallback;
import ads.AdManager;
import retry.RetryCallback;

/**
 * What a native-ad load of the after-call screen reports to: on failure both shimmers go and the
 * fallback runs; a click goes to the retry callback.
 */
public final class LoadingBinding implements AdManager.AdLoadedListener {
    public final AdFallbackCallback fallback;
    public final ShimmerFrameLayout shimmerText;
    public final ShimmerFrameLayout shimmerMedia;
    public final Activity activity;
    public final LinearLayout container;
    public final RetryCallback retryCallback;

    public LoadingBinding(AdFallbackCallback fallback, ShimmerFrameLayout shimmerText, ShimmerFrameLayout shimmerMedia,
                          Activity activity, LinearLayout container, RetryCallback retryCallback) {
        this.fallback = fallback;
        this.shimmerText = shimmerText;
        this.shimmerMedia = shimmerMedia;
        this.activity = activity;
        this.container = container;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onAdFailed() {
        shimmerText.setVisibility(View.GONE);
        shimmerMedia.setVisibility(View.GONE);
        fallback.run();
    }
}
