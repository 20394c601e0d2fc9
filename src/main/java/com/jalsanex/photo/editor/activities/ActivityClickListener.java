/*
 * Sends a click on the language screen back to that screen. Mode 0 applies the chosen language,
 * and every other mode goes back the way the system back key does.
 */
package com.jalsanex.photo.editor.activities;

import android.view.View;

/** Language screen buttons: 0 Done applies the chosen language, 1 Back. */
public class ActivityClickListener implements View.OnClickListener {
    public final LanguageSelectionActivity activity;
    public final int mode;

    public ActivityClickListener(LanguageSelectionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so any other mode, not just 1, takes the back branch.
        if (mode == 0) {
            activity.applySelectedLanguage();
        } else {
            activity.onBackPressed();
        }
    }
}
