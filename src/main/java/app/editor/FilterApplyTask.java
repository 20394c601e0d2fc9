/*
 * Receives the outcome of an editor image load and routes it by the mode held in the
 * EditorCallbackHolder passed as host. A loaded bitmap becomes the source of the panel that
 * matches the mode, and that panel is previewed and shown. A failure posts a progress-dismiss
 * task, then a no-network dialog task. Both the success and failure paths set the activity's
 * canLoad back to true. A loaded path is forwarded to the activity's displayImage with the stored
 * index.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalsanex.photo.editor.frame.ListFilter;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class FilterApplyTask extends EditorPanel {
    public final PhotoEditorActivity activity;
    public final EditorCallback host;
    public final int index;

    @Override
    public final void onLoadError() {
        // The host must be an EditorCallbackHolder; any other EditorCallback type throws
        // ClassCastException here and in onBitmapLoaded.
        EditorCallbackHolder callbackHolder = (EditorCallbackHolder) this.host;
        ActivityHelper helper = ActivityHelper.getInstance();
        helper.post(new DismissProgressHolderTask(helper));
        callbackHolder.activity.canLoad = true;
        ActivityHelper helper2 = ActivityHelper.getInstance();
        EditorCallbackHolder.NoNetworkDialogTask task = callbackHolder.new NoNetworkDialogTask();
        helper2.post(task);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        EditorCallbackHolder callbackHolder = (EditorCallbackHolder) this.host;
        // Mode 1 feeds the filter panel, 3 sets the background image with a false flag, 4 the
        // overlay panel, 5 the scratch panel and 6 the filmy panel. Any other value only dismisses
        // progress and resets canLoad.
        int i = callbackHolder.mode;
        if (i == 1) {
            PhotoEditorActivity activity = callbackHolder.activity;
            ListFilter panel = activity.filterPanel;
            // Only the filter panel is null-checked; the filmy, scratch and overlay panels are
            // dereferenced directly, so they must exist for modes 4 to 6.
            if (panel != null) {
                panel.sourceBitmap = bitmap;
            }
            activity.photoFilter.setImageBitmap(bitmap);
            activity.refreshFilterPreview();
            activity.showFilterPreview(true);
        } else if (i == 3) {
            callbackHolder.activity.setBackgroundImage(bitmap, false);
        } else if (i == 6) {
            PhotoEditorActivity activity2 = callbackHolder.activity;
            activity2.filmyPanel.sourceBitmap = bitmap;
            activity2.photoFilmy.setImageBitmap(bitmap);
            activity2.refreshFilmyPreview();
            activity2.showFilmyPreview(true);
        } else if (i == 5) {
            PhotoEditorActivity activity3 = callbackHolder.activity;
            activity3.scratchPanel.sourceBitmap = bitmap;
            activity3.photoScratch.setImageBitmap(bitmap);
            activity3.refreshScratchPreview();
            activity3.showScratchPreview(true);
        } else if (i == 4) {
            PhotoEditorActivity activity4 = callbackHolder.activity;
            activity4.overlayPanel.sourceBitmap = bitmap;
            activity4.photoOverlay.setImageBitmap(bitmap);
            activity4.refreshOverlayPreview();
            activity4.showOverlayPreview(true);
        }
        // This runs for every mode, including unmatched ones, so progress is always dismissed
        // after a bitmap arrives.
        ActivityHelper helper = ActivityHelper.getInstance();
        helper.post(new DismissProgressHolderTask(helper));
        callbackHolder.activity.canLoad = true;
    }

    public FilterApplyTask(PhotoEditorActivity activity, ImageView imageView, EditorCallback host, int i) {
        this.activity = activity;
        this.host = host;
        this.index = i;
    }

    @Override
    public final void onPathLoaded(String str) {
        this.activity.displayImage(str, this.index);
    }
}
