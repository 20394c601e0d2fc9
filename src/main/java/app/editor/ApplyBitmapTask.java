/*
 * Runnable that hands a finished bitmap to the editor activity: it sets it as the current image,
 * then hides the borders, then shows the bottom area, in that order.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class ApplyBitmapTask implements Runnable {

    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    public ApplyBitmapTask(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.setCurrentImage(bitmap);
        activity.hideAllBorders();
        activity.setBottomVisibility(true);

    }
}
