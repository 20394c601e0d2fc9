/*
 * Writes debug lines through android.util.Log; started only records that start() was called.
 */
package logging;

import android.util.Log;

/** Debug log of app events. */
public class EventLogger {
    private static final String TAG = "EventLogger";
    public static boolean started;

    public static void start() {
        started = true;
    }

    public static void log(String tag, String message) {
        // A null or empty tag falls back to "EventLogger"; a null message is logged as "null".
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message));
    }

    public static void logEvent(String name, String value) {
        Log.d(TAG, name + ": " + value);
    }
}
