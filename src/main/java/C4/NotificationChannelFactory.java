package C4;

import android.app.NotificationChannel;

import compat.ForegroundHelper;

/**
 * The popup service's notification channel: the call-detection channel.
 */
public final class NotificationChannelFactory {
    public static NotificationChannel createChannel() {
        return ForegroundHelper.createDefaultChannel();
    }
}
