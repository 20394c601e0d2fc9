package ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared state of the custom-ads library (com.jaltanix.customadstimer.AppDataUtils extends it):
 * the preferences it stores its flags in, and the values the application sets at start.
 */
public abstract class AdUtilsBase {
    /** The default preferences; set by MainApplication.onCreate. */
    public static SharedPreferences preferences;
    /** Main-thread handler. */
    public static final Handler C = new Handler(Looper.getMainLooper());
    /** TopOn app key passed to ATSDK.init (no real key in this build). */
    public static String E = "YOUR_ATSDK_APP_KEY";
    /** Layout of the custom ads timer screen; set by MainApplication. */
    public static int F;
    /** Server environment of the custom ads ("production"); set by MainApplication. */
    public static String G = "";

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
}
