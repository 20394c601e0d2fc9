package ads;

import android.app.Activity;

import premium.AdsManager;

/** Premium check and the placement-named interstitial of the premium screen. */
public final class AdUtils {

    public static boolean isPremium() {
        return AdsManager.isPremium();
    }

    /** Interstitial for a named placement; none is ever shown, so the callback goes on at once. */
    public static void showInterstitial(Activity activity, String placement, AdManager.AdCallback callback) {
        AdManager.showInterstitial(activity, placement, false, 0, false, callback);
    }
}
