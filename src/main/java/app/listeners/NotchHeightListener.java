package app.listeners;

import android.content.SharedPreferences;

import com.jalsanex.photo.editor.activities.CollageActivity;

import app.display.AdLifecycleHelper;
import app.settings.AppSettings;
import app.ui.FontController;

/**
 * Applies notch height changes to the collage screen.
 */
public final class NotchHeightListener implements AdLifecycleHelper.NotchListener {
    public final CollageActivity activity;

    @Override
    public final void onNotchHeightChanged(int height) {
        CollageActivity collageActivity = this.activity;
        CollageActivity instance = CollageActivity.currentInstance;
        // A non-positive value is stored as the notch height itself.
        if (height <= 0) {
            // A non-positive height is negated before saving, so -24 is stored as 24.
            SharedPreferences.Editor edit = collageActivity.getApplicationContext().getSharedPreferences("QUSHOT", 0).edit();
            edit.putInt("height_of_notch", -height);
            edit.apply();
            return;
        }
        // Positive heights take effect only when a text controller exists. The margin is height
        // plus the stored notch height, and that same sum is saved through setNotchHeight.
        FontController fontController = collageActivity.textFragment;
        if (fontController != null) {
            int total = collageActivity.getApplicationContext().getSharedPreferences("QUSHOT", 0).getInt("height_of_notch", 0) + height;
            fontController.setTopMargin(total);
            AppSettings.setNotchHeight(collageActivity.getApplicationContext(), total);
        }
    }

    public NotchHeightListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }
}
