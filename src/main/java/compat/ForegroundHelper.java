package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * The after-call module's notification channels and foreground starts (Android 8 and later).
 */
public final class ForegroundHelper {
    /** The channel of the call-detection and popup services' notification. */
    public static final String CALL_CHANNEL = "CALL_FOREGROUND_SERVICE_CHANNEL";
    /** The channel of the reminder notifications. */
    public static final String REMINDER_CHANNEL = "reminder_channel";

    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel(CALL_CHANNEL, "Call Detection", NotificationManager.IMPORTANCE_LOW);
    }

    /** The reminder channel, described by the reminder's text. */
    public static NotificationChannel createChannel(String text) {
        NotificationChannel channel = createReminderChannel();
        channel.setDescription(text);
        return channel;
    }

    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel(REMINDER_CHANNEL, "Reminder", NotificationManager.IMPORTANCE_HIGH);
    }

    /** Starts a service from a service; the started one calls startForeground itself. */
    public static void startForegroundService(Service service, Intent intent) {
        service.startForegroundService(intent);
    }

    public static void startServiceInForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
