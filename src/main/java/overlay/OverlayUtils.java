package overlay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalsanex.photo.editor.activities.LanguageSelectionActivity;
import com.jalsanex.photo.editor.activities.MainActivity;

import app.prefs.PrefsHelper;
import navigation.PermissionSettingsOpener;

/**
 * Keys of the onboarding flow (stored in the default preferences) and the step after the
 * agreement / call-permission screens.
 */
public class OverlayUtils {
    /** Intent extra: the screen was opened by the splash flow. */
    public static final String KEY_FROM_SPLASH = "KEY_FROM_SPLASH";
    /** Preference: a language has been chosen (written by the language screen, read by the splash). */
    public static final String KEY_LANGUAGE_SELECTED = "KEY_LANGUAGE_SELECTED";
    public static final String KEY_LANGUAGE_SET = KEY_LANGUAGE_SELECTED;
    /** Preference: the user accepted the agreement. */
    public static final String KEY_AGREEMENT_ACCEPTED = "KEY_AGREEMENT_ACCEPTED";
    public static int INIT_FLAG = 0;

    /**
     * Leaves the agreement / permission screens for the next onboarding screen, as the splash
     * would: language (if none chosen), the premium screen (non-premium, init_count below its
     * limit), else MainActivity.
     */
    public static void proceed(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean(KEY_LANGUAGE_SELECTED, false)) {
            Intent intent = new Intent(activity, LanguageSelectionActivity.class);
            intent.putExtra(KEY_FROM_SPLASH, true);
            activity.startActivity(intent);
        } else if (!PrefsHelper.getBoolean("is_premium_user")
                && prefs.getInt("init_count", 0) < prefs.getInt("after_splash_premium_screen_show_count", 5)) {
            prefs.edit().putInt("init_count", prefs.getInt("init_count", 0) + 1).apply();
            PermissionSettingsOpener.openWithExtra(activity, KEY_FROM_SPLASH, Boolean.TRUE);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(KEY_FROM_SPLASH, true);
            activity.startActivity(intent);
        }
        // The splash (still below these screens) goes too, so Back does not return to it.
        activity.finishAffinity();
    }
}
