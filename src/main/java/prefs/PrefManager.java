package prefs;

import android.content.SharedPreferences;

/**
 * The default preferences as the loading screen reads them (set by BaseApplication.onCreate), and
 * the screen size it measures.
 */
public class PrefManager {
    public static SharedPreferences preferences;
    public static int screenWidth;
    public static int screenHeight;

    /** Note the order: value first, then key. */
    public static void putInt(int value, String key) {
        if (preferences != null) preferences.edit().putInt(key, value).apply();
    }
}
