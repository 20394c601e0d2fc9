package adhelper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdManager;
import premium.AdsManager;

/** Purchase check and the placement-named native ad of the language screen. */
public final class AdHelper {

    public static boolean isPurchased() {
        return AdsManager.isPremium();
    }

    /** Native ad for a named placement into container; it never fills, so the shimmer is hidden. */
    public static void loadNativeAd(Activity activity, LinearLayout container, View shimmer, String placement, int layoutId, AdManager.AdLoadedListener listener) {
        AdManager.loadNativeAd(activity, container, shimmer, placement, placement, placement, "", layoutId, listener);
    }
}
