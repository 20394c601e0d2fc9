/*
 * Receives rewarded-ad events for the photo editor screen and acts on the activity and dialog
 * given at construction. Ad-loaded and dismiss requests close the dialog only if it is still
 * showing, and a watermark event hides the watermark views.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import ads.AdManager;

/**
 * AdCallback implementation for PhotoEditorActivity.
 * Handles dialog dismissal and watermark visibility updates.
 */
public final class AdDialogCallback implements AdManager.RewardedAdCallback {

    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public AdDialogCallback(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onWatermarkVisibilityChanged(boolean visible) {
        // Only true does anything: it hides both watermark views and sets watermarkRemoved, while
        // false leaves them as they are.
        if (visible) {
            activity.lottieWatermarkAnimation.setVisibility(View.GONE);
            activity.imgWatermark.setVisibility(View.GONE);
            activity.watermarkRemoved = true;
        }
    }

    @Override
    public void onAdLoaded() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
