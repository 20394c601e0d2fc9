/*
 * Deferred export step that picks a width by aspect-ratio label and then rebuilds the collage.
 * "9:16" uses 810, "16:7" uses 821, and any other label uses 1080. The scaled bitmap goes to a
 * newly constructed MainActivity via setBitmap. The collage is then rebuilt from the activity's
 * state, and the frame is set from the bitmap scaled with ItemCallbacks.size.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jaltanix.framemasking.MainActivity;

import common.ItemCallbacks;

public final class RatioExportTask implements Action2 {

    public final PhotoEditorActivity activity;
    public final String ratio;
    public final Bitmap bitmap;
    public final int size;


    public RatioExportTask(PhotoEditorActivity activity, String ratio, Bitmap bitmap, int size) {
        this.activity = activity;
        this.ratio = ratio;
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public final void execute() {
        // equals is called on ratio, so a null ratio throws; unmatched labels fall through to
        // 1080.
        if (ratio.equals("9:16")) {
            new MainActivity().setBitmap(PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 810, size));
        } else if (ratio.equals("16:7")) {
            new MainActivity().setBitmap(PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 821, size));
        } else {
            new MainActivity().setBitmap(PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 1080, size));
        }
        activity.managerCollage.createCollage(activity, ItemCallbacks.size, activity.imagePaths, activity.gridStyle, activity.imageIndex, 2, activity);
        // The second size divides before multiplying: with ItemCallbacks.size 1000 it is 333 * 4 =
        // 1332, not 1333.
        activity.setFrameBitmap(PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, ItemCallbacks.size, ItemCallbacks.size / 3 * 4));
    }
}
