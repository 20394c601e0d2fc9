package sdk;

import android.os.Build;

/**
 * Guards the calls that need Android 8 (notification channels, foreground starts).
 */
public final class VersionHelper {
    public static void ensureOreo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Needs Android 8 (API 26) or later");
        }
    }
}
