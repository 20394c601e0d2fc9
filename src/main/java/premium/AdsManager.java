package premium;

import android.content.SharedPreferences;

import ads.AdUtilsBase;

/**
 * Answers the premium / ad-free questions from the stored purchase state "is_premium_user". It is
 * false unless a real purchase set it. The callers ask under several names; all mean the same.
 */
public final class AdsManager {

    public static boolean isPremium() {
        SharedPreferences preferences = AdUtilsBase.preferences;
        return preferences != null && preferences.getBoolean("is_premium_user", false);
    }

    public static boolean isAdFree() {
        return isPremium();
    }

    public static boolean isAdsRemoved() {
        return isPremium();
    }

    public static boolean isPurchased() {
        return isPremium();
    }

    /** PhotoFrameActivity: true skips the interstitial (the name reads the other way round). */
    public static boolean isAdsEnabled() {
        return isPremium();
    }

    /** CropFragment: true crops at once, without the interstitial. */
    public static boolean isInterstitialReady() {
        return isPremium();
    }

    public static boolean canSkipAds() {
        return isPremium();
    }

    /** PixLabLayout: true saves at once, without the interstitial. */
    public static boolean isReady() {
        return isPremium();
    }
}
