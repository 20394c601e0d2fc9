package app.editor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for managing image picker preferences.
 */
public class PreferenceHelper {

    /**
     * Sets a boolean flag in preferences to false.
     *
     * @param context Context for accessing SharedPreferences.
     * @param flag The preference key to reset.
     */
    public static void resetFlag(Context context, String flag) {
        // Both methods use the same "ImagePicker" file, so a key reset here is read by getFlag.
        SharedPreferences preferences = context.getSharedPreferences(
            "ImagePicker",
            Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(flag, false);
        // apply writes to disk asynchronously, but getFlag sees the new value at once.
        editor.apply();
    }

    /**
     * Gets a boolean flag from preferences.
     *
     * @param context Context for accessing SharedPreferences.
     * @param flag The preference key to retrieve.
     * @return the stored value, or true if none is stored.
     */
    public static boolean getFlag(Context context, String flag) {
        SharedPreferences prefs = context.getSharedPreferences(
            "ImagePicker",
            Context.MODE_PRIVATE
        );
        // A key that was never reset reads as true.
        return prefs.getBoolean(flag, true);
    }
}
