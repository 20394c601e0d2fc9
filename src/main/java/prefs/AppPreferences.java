package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The after-call module's preferences ("call_log_preferences"): the popup settings (callM, callC,
 * callNo, callUn, callType), the theme flags, the call time and the reminder schedule time.
 * Callers read the store under either field name.
 */
public final class AppPreferences {
    public static final String NAME = "call_log_preferences";

    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.sharedPreferences = preferences;
    }

    /** Value first, key second, as the callers pass them. */
    public void putLong(long value, String key) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
