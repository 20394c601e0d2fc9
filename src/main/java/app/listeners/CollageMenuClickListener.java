/*
 * Routes taps from the collage screen's menu to one of three actions on the CollageActivity,
 * chosen by the int fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.activities.CollageActivity;

import app.ui.FontController;

public final class CollageMenuClickListener implements View.OnClickListener {
    public final int action;
    public final CollageActivity activity;

    @Override
    public final void onClick(View v) {
        // Action 0 starts text entry, 1 opens the collage tab, and any other value, negative ones
        // included, opens the color tab.
        switch (this.action) {
            case 0:
                CollageActivity aboutActivity = this.activity;
                // Clearing the handling sticker first means no sticker is left selected when the
                // new text controller and its callback take over.
                aboutActivity.collageView.setHandlingSticker(null);
                aboutActivity.textFragment = FontController.create(aboutActivity);
                aboutActivity.textFragment.stickerCallback = new CollageStickerCallback(aboutActivity);
                return;
            case 1:
                this.activity.showCollageTab();
                return;
            default:
                this.activity.showColorTab();
                return;
        }
    }

    public CollageMenuClickListener(CollageActivity collageActivity, int i) {
        this.action = i;
        this.activity = collageActivity;
    }
}
