/*
 * Picks a maximum dimension from the ratio string and passes a bitmap scaled with it, and the
 * given height, to a new MainActivity object. It then rebuilds the collage and puts a copy scaled
 * to the 3:4 frame size in the frame.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jaltanix.framemasking.MainActivity;

import common.ItemCallbacks;

/**
 * Hands a scaled copy of the bitmap to the frame masking screen for the chosen ratio,
 * then rebuilds the collage and shows the bitmap in the frame.
 */
public final class CollageRatioTask implements ExportStep {
    public final PhotoEditorActivity activity;
    public final String ratio;
    public final Bitmap bitmap;
    public final int height;

    public CollageRatioTask(PhotoEditorActivity activity, String ratio, Bitmap bitmap, int height) {
        this.activity = activity;
        this.ratio = ratio;
        this.bitmap = bitmap;
        this.height = height;
    }

    @Override
    public void run() {
        // Only "9:16" (810) and "16:7" (821) are special cases; any other string uses 1080. The
        // height is the same in all three branches, and ratio must not be null or equals throws.
        if (this.ratio.equals("9:16")) {
            int maxDim = 810;
            new MainActivity().setBitmap(
                    PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, maxDim, height));
        } else if (this.ratio.equals("16:7")) {
            int maxDim = 821;
            new MainActivity().setBitmap(
                    PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, maxDim, height));
        } else {
            int maxDim = 1080;
            new MainActivity().setBitmap(
                    PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, maxDim, height));
        }

        activity.managerCollage.init(activity, ItemCallbacks.frameWidth,
                activity.imagePaths, activity.gridStyle,
                activity.imageIndex, 2, activity);

        // Frame uses a 3:4 aspect ratio
        int targetW = ItemCallbacks.frameWidth;
        // Division runs before multiplication, so the remainder is dropped first: a width of 1080
        // gives 360 * 4 = 1440, and a width of 1081 gives the same 1440.
        int targetH = targetW / 3 * 4;
        activity.setFrameBitmap(
                PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, targetW, targetH));
    }
}
