package loading;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;
import com.jaltanix.customadstimer.AppDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import ads.AdUtilsBase;

/**
 * Ends the app-data step of the splash. With data (the JSON from the server or the bundled copy)
 * it stores each top-level value in the preferences under its own name (show_interstitial_ad,
 * update_app, after_splash_premium_screen_show_count ...); with a status message it only logs it.
 * Then, on the main thread, the splash goes on to its update check: at once when it is in the
 * foreground, otherwise on its next onResume (AppDataUtils.isInitialized).
 */
public final class LoadResultRunnable implements Runnable {
    public final LoadingActivity activity;
    public final LoadingListener listener;
    public final String data;
    public final String message;

    public LoadResultRunnable(String data, LoadingActivity activity, LoadingListener listener) {
        this.data = data;
        this.message = null;
        this.activity = activity;
        this.listener = listener;
    }

    public LoadResultRunnable(LoadingActivity activity, LoadingListener listener, String message) {
        this.data = null;
        this.message = message;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (data != null) {
            store(data);
        } else {
            Log.d("AppDataUtils", String.valueOf(message));
        }
        AppDataUtils.mainHandler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                activity.checkForUpdate();
            } else {
                AppDataUtils.isInitialized = true;
            }
        });
    }

    private static void store(String json) {
        SharedPreferences preferences = AdUtilsBase.preferences;
        if (preferences == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else {
                    editor.putString(key, value.toString());
                }
            }
            editor.apply();
        } catch (JSONException e) {
            // Empty or unreadable data (no native library, for one): nothing is stored.
        }
    }
}
