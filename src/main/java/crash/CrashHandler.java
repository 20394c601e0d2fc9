package crash;

import android.app.Activity;
import android.util.Log;

/**
 * Uncaught-exception handler installed by the effect screens: it logs the crash, closes the
 * screen that installed it and passes the exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Activity activity;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + activity.getClass().getSimpleName(), throwable);
        activity.finish();
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
