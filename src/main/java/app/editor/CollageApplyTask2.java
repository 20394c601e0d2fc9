/*
 * As an export step, rebuilds the collage from the activity's current image paths, grid style and
 * image index, passing the literal 2 and the activity itself as the last two arguments. It then
 * sets the stored bitmap as the frame image, so the collage is built before the frame is applied.
 */
package app.editor;

import android.graphics.Bitmap;

import common.ItemCallbacks;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class CollageApplyTask2 implements ExportStep {
    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void execute() {
        PhotoEditorActivity activity = this.activity;
        activity.managerCollage.buildCollage(activity,
                ItemCallbacks.screenWidth,
                activity.imagePaths,
                activity.gridStyle,
                activity.imageIndex,
                2,
                activity);
        this.activity.setFrameBitmap(bitmap);
    }

    public CollageApplyTask2(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
