package helpers;

import android.view.View;

import app.prefs.PrefsHelper;

/** View lookup and preference reads of the splash and premium screens. */
public class AppUtils {

    public static <T extends View> T findChildViewById(int id, View root) {
        return PrefsHelper.findChildViewById(id, root);
    }

    public static boolean getBoolean(String key) {
        return PrefsHelper.getBoolean(key);
    }

    public static String getString(String key, String defValue) {
        return PrefsHelper.getString(key, defValue);
    }
}
