package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Writes the photo being edited to a temporary JPEG in the editor's work folder
 * (AppConstants.stickerDir + fileName), off the main thread, and closes the progress the caller
 * opened. mode tells what the copy is for: 2 the blur screen (result 103), 1 the filter screen
 * (result 112); those screens read it from path.
 */
public final class PickImageTempTask implements DownloadCallback {
    public final PhotoEditorActivity activity;
    public final String fileName;
    public final int mode;
    public final String path;
    public boolean saved;

    public PickImageTempTask(PhotoEditorActivity activity, String fileName, int mode) {
        this.activity = activity;
        this.fileName = fileName;
        this.mode = mode;
        this.path = AppConstants.stickerDir + fileName;
    }

    @Override
    public void onStart() {
        Bitmap bitmap = activity.currentBitmap;
        if (bitmap != null) {
            ImageUtils.makeDirs(AppConstants.stickerDir);
            saved = ImageUtils.saveAsJpeg(bitmap, path);
        }
    }

    @Override
    public void onFinish() {
        ActivityHelper.getInstance().dismissProgress();
    }
}
