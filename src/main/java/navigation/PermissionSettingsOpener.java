package navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalsanex.photo.editor.activities.WeeklyPremiumActivity;

/**
 * Opens the premium screen from the onboarding flow (with the flag extra naming where it comes
 * from), or the app's system settings page where a denied permission can still be granted.
 */
public class PermissionSettingsOpener {

    /** Premium screen with {@code key} = {@code value} (KEY_FROM_SPLASH / "KEY_IS_FROM_LANGUAGE"). */
    public static void openWithExtra(Activity activity, String key, Boolean value) {
        Intent intent = new Intent(activity, WeeklyPremiumActivity.class);
        intent.putExtra(key, value.booleanValue());
        activity.startActivity(intent);
    }

    public static void launchWithExtra(Activity activity, String key, Boolean value) {
        openWithExtra(activity, key, value);
    }

    /** The app's details page in system settings. */
    public static void open(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
