/*
 * Starts the wing editor's image pipeline. It fits the static source bitmap to the main image
 * view, sizes the container to the fitted bitmap and shows it. It then starts a BitmapLoadTask
 * whose callback builds the background. Nothing happens when no source bitmap is set.
 */
package layout.callbacks;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalsanex.photo.editor.layout.WingLayout;

import utils.BitmapScaler;
import tasks.BitmapLoadTask;

public final class WingImageLoadTask implements Runnable {
    public final WingLayout layout;

    public WingImageLoadTask(WingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        WingLayout layout = this.layout;
        Bitmap source = WingLayout.sourceBitmap;
        if (source != null) {
            // Fits within the image view's current width and height; the container then takes
            // exactly the fitted bitmap's size.
            layout.scaledBitmap = BitmapScaler.fitToSize(source, layout.mainImageView.getWidth(), layout.mainImageView.getHeight());
            layout.mainContainer.setLayoutParams(new LinearLayout.LayoutParams(layout.scaledBitmap.getWidth(), layout.scaledBitmap.getHeight()));
            Bitmap scaled = layout.scaledBitmap;
            if (scaled != null) {
                AppCompatImageView imageView = layout.mainImageView;
                if (imageView != null) {
                    imageView.setImageBitmap(scaled);
                }
            }
            // The callback continues the chain into WingBitmapCallback and then
            // WingFaceDetectTask.
            new BitmapLoadTask(new WingBitmapCallback(layout), layout, layout.loadingProgress).execute(new Void[0]);
        }
    }
}
