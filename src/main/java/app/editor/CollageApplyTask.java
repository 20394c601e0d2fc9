/*
 * Rebuilds the activity's collage manager from its current image paths, grid style and image
 * index, passing the shared frame width and the constant 2. It then shows the given bitmap in the
 * frame, so the collage is initialised before the frame bitmap is set.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import common.ItemCallbacks;

/**
 * Rebuilds the collage and shows the given bitmap in the frame.
 */
public final class CollageApplyTask implements ExportStep {
    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    public CollageApplyTask(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.managerCollage.init(activity, ItemCallbacks.frameWidth,
                activity.imagePaths, activity.gridStyle,
                activity.imageIndex, 2, activity);
        activity.setFrameBitmap(bitmap);
    }
}
