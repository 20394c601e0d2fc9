package base;

import android.app.Application;
import android.preference.PreferenceManager;

import prefs.PrefManager;

/**
 * Application base: opens the default preferences for {@link PrefManager}, which the loading
 * screen reads before anything else has touched them.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefManager.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
