package startup;

import android.content.Context;

import app.prefs.PrefsHelper;
import logging.EventLogger;

/** Start-up set-up the splash needs before reading its config: preferences and the event log. */
public class StartupInitializer {

    public static void init(Context context) {
        if (PrefsHelper.sharedPrefs == null) {
            PrefsHelper.init(context.getApplicationContext());
        }
        EventLogger.start();
    }

    public static void initialize(Context context) {
        init(context);
    }
}
