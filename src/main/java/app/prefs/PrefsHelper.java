package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import theme.ThemeHelper;

/**
 * Static access to the app's default preferences file. MainApplication sets {@link #sharedPrefs}
 * at start; until then reads return their defaults and writes are dropped.
 */
public class PrefsHelper {
    public static SharedPreferences sharedPrefs;
    public static ThemeHelper themeHelper;

    /** Points the helper at the default preferences of the given context. */
    public static void init(Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPrefs != null ? sharedPrefs.getBoolean(key, defValue) : defValue;
    }

    public static int getInt(String key, int defValue) {
        return sharedPrefs != null ? sharedPrefs.getInt(key, defValue) : defValue;
    }

    public static String getString(String key, String defValue) {
        return sharedPrefs != null ? sharedPrefs.getString(key, defValue) : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        if (sharedPrefs != null) sharedPrefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (sharedPrefs != null) sharedPrefs.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (sharedPrefs != null) sharedPrefs.edit().putString(key, value).apply();
    }

    /** Stores the value's text (null stays null). */
    public static void putString(String key, Object value) {
        putString(key, value != null ? String.valueOf(value) : null);
    }

    /** The view with the given id inside {@code root}, or null (view-binding lookup). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(int id, View root) {
        return root != null ? (T) root.findViewById(id) : null;
    }

    /**
     * As androidx.viewbinding.ViewBindings.findChildViewById: the view with the given id among
     * {@code root}'s descendants, never {@code root} itself (an include may share its id with a
     * view inside it).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
