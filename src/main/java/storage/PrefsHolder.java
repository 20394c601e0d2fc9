package storage;

import android.content.SharedPreferences;

/** The app's default preferences, set by MainApplication (it also stores "app_theme" there). */
public class PrefsHolder {
    public static SharedPreferences preferences;
}
