/*
 * Deferred step that rebuilds the editor's collage and then installs the held bitmap as its frame.
 * It reads the activity's image paths, grid style and image index when execute runs, not when the
 * task is built. The collage size is taken from ItemCallbacks.size.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import common.ItemCallbacks;

public final class CollageSaveTask implements Action2 {

  public final PhotoEditorActivity activity;
  public final Bitmap bitmap;

  public CollageSaveTask(PhotoEditorActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public final void execute() {
    // The collage is rebuilt before the frame bitmap is set.
    activity.managerCollage.createCollage(activity, ItemCallbacks.size, activity.imagePaths, activity.gridStyle,
        activity.imageIndex, 2, activity);
    activity.setFrameBitmap(bitmap);
  }
}
