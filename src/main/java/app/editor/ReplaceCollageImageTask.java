package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Puts a newly picked photo into the selected collage cell: the file is decoded off the main
 * thread, then shown, and the progress the caller opened is closed.
 */
public final class ReplaceCollageImageTask implements DownloadCallback {
    public final PhotoEditorActivity activity;
    public final String path;
    public Bitmap bitmap;

    public ReplaceCollageImageTask(PhotoEditorActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onStart() {
        bitmap = activity.managerCollage.loadBitmap(path);
    }

    @Override
    public void onFinish() {
        // A file that cannot be decoded leaves the cell as it was.
        if (bitmap != null && activity.managerCollage.selectedImage != null) {
            activity.managerCollage.selectedImage.setImageBitmap(bitmap);
        }
        ActivityHelper.getInstance().dismissProgress();
    }
}
