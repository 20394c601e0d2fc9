package nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.AdManager;
import screen.LoadingBinding;

/**
 * Loads the after-call screen's native ad through the app's ad manager; no ad ever fills, so the
 * load reports failure to its listener and the screen falls back.
 */
public final class NativeAdLoader {
    public static void load(Activity activity, LinearLayout container, String unitId, String placement, String options,
                            int layoutId, LoadingBinding listener) {
        AdManager.loadNativeAd(activity, container, listener.shimmerMedia, unitId, placement, options, "", layoutId, listener);
    }
}
