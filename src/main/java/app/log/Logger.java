package app.log;

import android.util.Log;

/** Debug logging for the editor screens. */
public class Logger {
    /** The instance the image picker shares (created by its first screen). */
    public static Logger instance;

    public void debug(String message) {
        Log.d("ImagePicker", message);
    }

    public void warn(String message) {
        Log.w("ImagePicker", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
