package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import helpers.DialogHelper;

/**
 * Answer to the "watch a video to remove the watermark" dialog. Confirming takes the watermark off
 * the frame editor's picture (the state PhotoEditorActivity keeps for a removed watermark);
 * cancelling leaves it.
 */
public final class WatchVideoListener implements DialogHelper.DialogDismissCallback {
    public final PhotoEditorActivity activity;

    public WatchVideoListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogDismissed() {
        activity.lottieWatermarkAnimation.setVisibility(View.GONE);
        activity.imgWatermark.setVisibility(View.GONE);
        activity.watermarkRemoved = true;
    }

    @Override
    public void onDismissed() {
    }
}
