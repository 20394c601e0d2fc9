/*
 * Two-phase task that transforms a copy of the editor's current bitmap and then shows it. In
 * onStart, mapRotation's result chooses the transform. 0 rotates 90 degrees, 1 flips top to
 * bottom, 2 flips left to right, and anything else keeps the identity matrix. onFinish installs
 * the result and hides the tools.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import mapping.ActionMapper;

public final class RotateBitmapTask implements DownloadCallback {

    public final PhotoEditorActivity activity;
    public Bitmap result;
    public final int rotation;


    public RotateBitmapTask(PhotoEditorActivity act, int rotation) {
        this.activity = act;
        this.rotation = rotation;
    }

    @Override
    public final void onStart() {
        Bitmap src = activity.currentBitmap;
        // Bitmap.copy returns null when it cannot allocate; a null currentBitmap would throw here
        // instead, before the null check.
        Bitmap bitmap = src.copy(src.getConfig(), true);
        Matrix matrix = new Matrix();
        switch (ActionMapper.mapRotation(rotation)) {
            case 0:
                matrix.setRotate(90.0f);
                break;
            case 1:
                matrix.postScale(1.0f, -1.0f);
                break;
            case 2:
                matrix.postScale(-1.0f, 1.0f);
                break;
        }
        // If the copy failed, result stays null and onFinish passes null to setCurrentImage.
        if (bitmap != null) {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public final void onFinish() {
        activity.setCurrentImage(result);
        activity.setToolsVisible(false);
    }
}
