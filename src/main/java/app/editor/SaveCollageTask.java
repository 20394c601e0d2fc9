/*
 * Renders the edited picture and writes it as a JPEG to filePath, opening sharing when the write
 * succeeds. onFinish then hides the progress dialog and announces the file. In other modes the
 * zoom layout view is drawn into a new bitmap, which is scaled to the frame bitmap's size when a
 * frame exists. The result is stored in bitmaps[0], so the caller's array is changed.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class SaveCollageTask implements DownloadCallback {

    public final PhotoEditorActivity activity;
    public final Bitmap[] bitmaps;
    public final String filePath;

    public SaveCollageTask(PhotoEditorActivity activity, Bitmap[] bitmaps, String filePath) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.filePath = filePath;
    }

    @Override
    public final void onStart() {
        // Collage mode draws onto collageBitmapMain: the scaled border first, then the sticker
        // capture on top; that picture is the one saved.
        if (activity.photoMode == PhotoMode.PHOTO_COLLAGE) {
            Matrix matrix = new Matrix();
            // The saved X and Y factors are applied first. zoomLevel is then taken from the
            // collage view's X scale alone and used for both sides.
            matrix.postScale(activity.savedScaleX, activity.savedScaleY);
            float zoomLevel = activity.managerCollage.getScaleX();
            int canvasWidth = activity.collageBitmapMain.getWidth();
            int canvasHeight = activity.collageBitmapMain.getHeight();
            activity.collageBorderBitmap = Bitmap.createBitmap(activity.collageBorderBitmap, 0, 0, activity.collageBorderBitmap.getWidth(), activity.collageBorderBitmap.getHeight(), matrix, true);
            // Each side is multiplied by zoomLevel and truncated to int: 600 pixels at 1.5 gives
            // 900.
            activity.collageBorderBitmap = ActivityHelper.getInstance().scaleBitmap(activity.collageBorderBitmap, (int) (activity.collageBorderBitmap.getHeight() * zoomLevel), (int) (activity.collageBorderBitmap.getWidth() * zoomLevel));
            Bitmap stickerBitmap = BitmapUtil.captureView(activity.stickerView);
            Canvas c = new Canvas(activity.collageBitmapMain);
            Paint paint = new Paint();
            // The border is centred with integer halves: a 1000-wide canvas and a 900-wide border
            // give a left edge of 500 - 450 = 50.
            c.drawBitmap(activity.collageBorderBitmap, canvasWidth / 2 - activity.collageBorderBitmap.getWidth() / 2, canvasHeight / 2 - activity.collageBorderBitmap.getHeight() / 2, paint);
            c.drawBitmap(stickerBitmap, 0, 0, paint);
            bitmaps[0] = activity.collageBitmapMain;
        } else {
            View viewZoom = activity.layoutZoom;
            try {
                // createBitmap throws IllegalArgumentException for a zero width or height, as with
                // a view not yet laid out. In that case collageBitmapMain is set to null.
                Bitmap b = Bitmap.createBitmap(viewZoom.getWidth(), viewZoom.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Drawable bgDrawable = viewZoom.getBackground();

                if (bgDrawable != null) {
                    bgDrawable.draw(c);
                } else {
                    c.drawColor(Color.TRANSPARENT);
                }

                viewZoom.draw(c);
                activity.collageBitmapMain = b;
            } catch (IllegalArgumentException e) {
                activity.collageBitmapMain = null;
            }

            // bitmaps[0] is replaced only when a frame bitmap and a rendered main bitmap exist;
            // otherwise the caller's bitmaps[0] is saved as given.
            if (activity.frameBitmap != null && activity.collageBitmapMain != null) {
                // With filter set to false, the scaling is nearest-neighbour, giving exactly the
                // frame's pixel size.
                bitmaps[0] = Bitmap.createScaledBitmap(activity.collageBitmapMain, activity.frameBitmap.getWidth(), activity.frameBitmap.getHeight(), false);
            }
        }

        if (ImageUtils.saveAsJpeg(bitmaps[0], filePath))
            activity.openShare(filePath);
    }

    @Override
    public final void onFinish() {
        ActivityHelper.getInstance().dismissProgress();
        BitmapUtil.notifyFileSaved(activity, filePath);
    }
}
