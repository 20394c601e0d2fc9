/*
 * Shows progress and starts a SaveCallback through ActivityHelper.runAsync. onStart captures the
 * stickers into a bitmap, posts it to the main photo view and writes it as a JPEG, and onFinish
 * turns the filter preview back on and dismisses the progress. The task runAsync reports is kept
 * in the activity's asyncTasks.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/** Renders the stickers into the photo in the background and saves the result. */
public final class StickerSaveTask implements ExportStep {
    public final PhotoEditorActivity activity;

    public StickerSaveTask(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHelper.getInstance().showProgress(activity);
        ActivityHelper.getInstance().runAsync(new SaveCallback(), new StickerAddCallback());
    }

    public final class SaveCallback implements DownloadCallback {
        @Override
        public void onStart() {
            Bitmap fullBitmap = null;

            // An empty sticker view leaves fullBitmap null, so nothing is posted or saved and
            // photoPath keeps its old value.
            if (!activity.stickerView.isEmpty()) {
                // The icons are hidden before captureSticker, so the capture is taken without
                // them.
                activity.setStickerIconsVisible(false);
                fullBitmap = activity.captureSticker();
            }

            if (fullBitmap != null) {
                // View.post queues ApplyBitmapTask to run on the main thread, not inside this
                // callback.
                activity.photoMain.post(new ApplyBitmapTask(activity, fullBitmap));
                // The name is fixed, so each save overwrites the previous temporary file in
                // stickerDir.
                activity.photoPath = new StringBuilder()
                        .append(AppConstants.stickerDir)
                        .append(".tmp_photo_sticker.jpg")
                        .toString();
                ImageUtils.saveAsJpeg(fullBitmap, activity.photoPath);
            }
        }

        @Override
        public void onFinish() {
            activity.showFilterPreview(true);
            ActivityHelper.getInstance().dismissProgress();
        }
    }

    public final class StickerAddCallback implements ItemAddCallback {
        @Override
        public void onResult(LoadResult task) {
            // The task is kept in the activity's asyncTasks list.
            activity.asyncTasks.add(task);
        }
    }
}
