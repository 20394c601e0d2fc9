package app.listeners;

import display.AdLifecycleHelper;

import android.content.SharedPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.FontController;

import com.jalsanex.photo.editor.activities.EditorActivity;

import settings.AppSettings;

public final class EditorNotchCallback implements AdLifecycleHelper.NotchListener {
    public final EditorActivity activity;

    public EditorNotchCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotchHeightChanged(int i) {
        EditorActivity activity = this.activity;

        ConstraintLayout layout = EditorActivity.rootLayout;
        // Non-positive values carry the notch height, stored as a positive number
        if (i <= 0) {
            SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("QUSHOT", 0).edit();
            edit.putInt("height_of_notch", -i);
            edit.apply();
            return;
        }
        FontController controller = activity.fontController;
        // Positive values add to the stored notch height and the sum is saved.
        // With no fontController the value is dropped.
        if (controller != null) {
            int total = activity.getApplicationContext().getSharedPreferences("QUSHOT", 0).getInt("height_of_notch", 0) + i;
            controller.updateHeight(total);
            AppSettings.saveHeight(activity.getApplicationContext(), total);
        }
    }
}
