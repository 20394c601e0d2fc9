package V4;

import sdk.VersionHelper;

/**
 * Checked before the popup's notification channel is made: channels exist from Android 8 on.
 */
public final class NotificationChannelHelper {
    public static void prepare() {
        VersionHelper.ensureOreo();
    }
}
