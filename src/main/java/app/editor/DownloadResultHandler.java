package app.editor;

import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Where an image the editor downloads (PhotoEditorActivity.displayImage) ends up. index says which
 * layer asked for it: 1 filter, 3 collage background, 4 overlay, 5 scratch, 6 film. Every outcome
 * closes the download dialog and lets the editor start the next load (canLoad).
 */
public final class DownloadResultHandler {
    public final PhotoEditorActivity activity;
    public final int index;

    public DownloadResultHandler(PhotoEditorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /** Main thread: shows the downloaded bitmap as the pending choice of its layer. */
    public void onLoaded(Bitmap bitmap) {
        PhotoEditorActivity a = activity;
        if (index == 1 && a.filterPanel != null) {
            a.filterPanel.currentBitmap = bitmap;
            a.photoFilter.setImageBitmap(bitmap);
            a.refreshFilterPreview();
            a.showFilterPreview(true);
        } else if (index == 3) {
            a.setBackgroundImage(bitmap, false);
        } else if (index == 4 && a.overlayPanel != null) {
            a.overlayPanel.currentBitmap = bitmap;
            a.photoOverlay.setImageBitmap(bitmap);
            a.refreshOverlayPreview();
            a.showOverlayPreview(true);
        } else if (index == 5 && a.scratchPanel != null) {
            a.scratchPanel.currentBitmap = bitmap;
            a.photoScratch.setImageBitmap(bitmap);
            a.refreshScratchPreview();
            a.showScratchPreview(true);
        } else if (index == 6 && a.filmyPanel != null) {
            a.filmyPanel.currentBitmap = bitmap;
            a.photoFilmy.setImageBitmap(bitmap);
            a.refreshFilmyPreview();
            a.showFilmyPreview(true);
        }
        finish();
    }

    /** Main thread: the download failed; tells the user the network is not reachable. */
    public void onFailed() {
        finish();
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.pc_message_not_connect_network)
                    .setPositiveButton(R.string.pc_text_button_yes, null)
                    .setCancelable(true)
                    .show();
        }
    }

    private void finish() {
        ActivityHelper helper = ActivityHelper.getInstance();
        helper.post(new DismissProgressHolderTask(helper));
        activity.canLoad = true;
    }
}
