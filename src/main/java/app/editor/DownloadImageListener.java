package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Told by the editor's image load (PhotoEditorActivity.displayImage) how it ended: a bitmap, or
 * null when there was nothing to load or the load failed. It hands the outcome to the result
 * handler. imageView is the load's target view (SharedImageViewHolder) and index the layer.
 */
public final class DownloadImageListener {
    public final PhotoEditorActivity activity;
    public final ImageView imageView;
    public final DownloadResultHandler handler;
    public final int index;

    public DownloadImageListener(PhotoEditorActivity activity, ImageView imageView, DownloadResultHandler handler, int index) {
        this.activity = activity;
        this.imageView = imageView;
        this.handler = handler;
        this.index = index;
    }

    /** Call on the main thread. */
    public void onImageLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            handler.onFailed();
        } else {
            handler.onLoaded(bitmap);
        }
    }
}
