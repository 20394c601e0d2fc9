/*
 * Saves the editor's picture as a JPEG under filterName, then opens sharing. onStart does the save
 * and onFinish hides the progress dialog and announces the file. The current bitmap is saved when
 * the filter panel is missing or hidden; otherwise the sticker capture is saved.
 */
package app.editor;

import com.jalsanex.photo.editor.frame.ListFilter;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class ApplyFilterTask implements DownloadCallback {

    public final PhotoEditorActivity activity;
    public final String filterName;

    public ApplyFilterTask(PhotoEditorActivity activity, String filterName) {
        this.activity = activity;
        this.filterName = filterName;
    }

    @Override
    public final void onStart() {
        ListFilter filter = activity.filterPanel;
        boolean useCurrentBitmap = filter == null || filter.hidden;
        boolean isSaved = useCurrentBitmap ?
                ImageUtils.saveAsJpeg(activity.currentBitmap, filterName) :
                ImageUtils.saveAsJpeg(activity.captureSticker(), filterName);

        // Sharing opens only after a successful write.
        if (isSaved)
            activity.openShare(filterName);
    }

    @Override
    public final void onFinish() {
        ActivityHelper.getInstance().dismissProgress();
        BitmapUtil.notifyFileSaved(activity, filterName);
    }
}
