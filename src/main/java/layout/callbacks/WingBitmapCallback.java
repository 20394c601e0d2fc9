/*
 * Receives a processed bitmap and turns it into the WingLayout's background bitmap, then hands off
 * to WingFaceDetectTask on the UI thread. It masks scaledBitmap with a same-size ARGB_8888 bitmap
 * through BitmapScaler. It then stretches the incoming bitmap to the masked result's size.
 */
package layout.callbacks;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.layout.WingLayout;

import utils.BitmapScaler;
import tasks.TaskCallback;

public final class WingBitmapCallback implements TaskCallback {
   public final WingLayout layout;

   public WingBitmapCallback(WingLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onBitmapReady(Bitmap bitmap) {
      layout.scaledBitmap.getWidth();
      layout.scaledBitmap.getHeight();
      int w = layout.scaledBitmap.getWidth();
      int h = layout.scaledBitmap.getHeight();
      int stride = w;

      int[] pixels = new int[w * h];
      try {
         layout.scaledBitmap.getPixels(pixels, 0, stride, 0, 0, w, h);
         // Mask bitmap is filled with an all-zero (transparent) pixel buffer
         int[] newPixels = new int[pixels.length];
         Bitmap mutableFaceBitmap;
         mutableFaceBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
         mutableFaceBitmap.setPixels(newPixels, 0, stride, 0, 0, w, h);
         layout.backgroundBitmap = BitmapScaler.maskWithBitmap(layout.scaledBitmap, mutableFaceBitmap, w, h);
         // The masked result supplies only dimensions; its pixels are replaced by the incoming
         // bitmap, scaled without filtering.
         layout.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, layout.backgroundBitmap.getWidth(), layout.backgroundBitmap.getHeight(), false);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Runs even when the block above throws, so face detection then sees whatever
      // backgroundBitmap held before.
      layout.runOnUiThread(new WingFaceDetectTask(this));
   }
}
