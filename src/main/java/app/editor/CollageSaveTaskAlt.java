/*
 * Performs the same two steps as CollageSaveTask. It rebuilds the activity's collage at
 * ItemCallbacks.size from the activity's current paths, grid style and index. It then applies the
 * captured bitmap as the frame.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import common.ItemCallbacks;

public final class CollageSaveTaskAlt implements Action2 {
    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    public CollageSaveTaskAlt(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void execute() {
    // Every argument except the constant 2 is read from shared state at call time, so changes made
    // before execute runs are included.
    activity.managerCollage.createCollage(
            activity,
            ItemCallbacks.size,
            activity.imagePaths,
            activity.gridStyle,
            activity.imageIndex,
            2,
            activity
    );
    activity.setFrameBitmap(bitmap);
  }
}
