package ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared state of the custom-ads library (com.jaltanix.customadstimer.AppDataUtils extends it):
 * the preferences it stores its flags in, and the values the application sets at start.
 */
public abstract class AdUtilsBase {
    /** The default preferences; set by MainApplication.onCreate. */
    public static SharedPreferences preferences;
    /** Main-thread handler. */
    public static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /** TopOn app key passed to ATSDK.init (no real key in this build). */
    public static String atSdkAppKey = "YOUR_ATSDK_APP_KEY";
    /** Layout of the custom ads timer screen; set by MainApplication. */
    public static int timerScreenLayout;
    /** Server environment of the custom ads ("production"); set by MainApplication. */
    public static String serverEnvironment = "";

    /** Stores value under key (value first, as the callers pass it). */
    public static void putInt(int value, String key) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /** The after-call screen's native ad unit, placement and options (none set in this build). */
    public static String nativeAdUnitId = "";
    public static String nativeAdPlacement = "";
    public static String nativeAdOptions = "";

    /** Whether the named ad placement is switched on (its stored flag). */
    public static boolean isEnabled(String placement) {
        return preferences != null && preferences.getBoolean(placement, false);
    }

    /** The after-call screen's banner: no ad fills, so the shimmer goes. */
    public static void loadBanner(android.app.Activity activity, ViewGroup container, View shimmer, Object retryCallback) {
        AdManager.loadBanner(activity, container, shimmer, nativeAdUnitId, nativeAdPlacement, nativeAdOptions, "", null);
    }

    /** No ad is requested (for the given reason): both shimmers go and the fallback runs. */
    public static void loadFallback(Runnable fallback, Object retryCallback, View shimmerText, View shimmerMedia, String reason) {
        shimmerText.setVisibility(View.GONE);
        shimmerMedia.setVisibility(View.GONE);
        fallback.run();
    }
}
