package common;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channel: the after-call foreground service posts on
 * "CALL_FOREGROUND_SERVICE_CHANNEL", so MainApplication registers it at start.
 */
public class NotificationUtils {
    public static final String CHANNEL_ID = "CALL_FOREGROUND_SERVICE_CHANNEL";
    public static final String CHANNEL_NAME = "Call service";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
    }

    /** A quiet channel: no badge, no sound. */
    public static void setupChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.setSound(null, null);
    }
}
