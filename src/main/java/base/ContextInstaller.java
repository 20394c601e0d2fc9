package base;

import android.app.Application;
import android.content.Context;

/** Keeps the application context from the earliest point (attachBaseContext) for static helpers. */
public class ContextInstaller {
    public static Context context;

    public static void install(Application application) {
        context = application;
    }
}
