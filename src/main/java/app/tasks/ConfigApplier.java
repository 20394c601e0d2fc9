package app.tasks;

import android.app.Activity;

import com.jalsanex.photo.editor.activities.SplashActivity;

import app.prefs.PrefsHelper;

/**
 * Runs on the UI thread with the downloaded config JSON (null when the download failed). A
 * fresh config is cached under "key_app_data" and applied; without one the cached config is
 * applied. Then the splash goes on (ad preloads, update check).
 */
public class ConfigApplier implements Runnable {
    public final Activity activity;
    public final String json;
    public final int mode;

    public ConfigApplier(Activity activity, String json, int mode) {
        this.activity = activity;
        this.json = json;
        this.mode = mode;
    }

    @Override
    public void run() {
        SplashActivity splash = (SplashActivity) activity;
        if (splash.isFinishing()) return;
        if (json != null && !json.trim().isEmpty()) {
            PrefsHelper.putString("key_app_data", json);
            splash.applyRemoteConfig(json);
        } else {
            splash.applyRemoteConfig(PrefsHelper.getString("key_app_data", ""));
        }
        splash.proceedToNext();
    }
}
