/*
 * Collects bitmaps as they finish loading, shrinks tall ones, and hands the full set to the
 * collage view once the expected count has arrived. Each call also removes this callback from the
 * activity's pending list.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.activities.CollageActivity;

import java.util.ArrayList;

import loader.BitmapLoadCallback;

public final class CollageBitmapCallback implements BitmapLoadCallback {
   public final CollageActivity activity;
   public final ArrayList bitmaps;
   public final int expectedCount;

   public CollageBitmapCallback(CollageActivity activity, ArrayList bitmaps, int expectedSize) {
      this.activity = activity;
      this.bitmaps = bitmaps;
      this.expectedCount = expectedSize;
   }

   @Override
   public final void onBitmapReady(Bitmap bitmap) {
      float originalWidth = bitmap.getWidth();
      float originalHeight = bitmap.getHeight();
      // Both ratios divide by the width, so scale is max(1, height/width): a 1000x2000 bitmap
      // gives 2 and becomes 500x1000, while a 2000x1000 one gives 1 and is kept.
      float scale = Math.max(originalWidth / originalWidth, originalHeight / originalWidth);
      Bitmap scaledBitmap = scale > 1.0f ? Bitmap.createScaledBitmap(bitmap, (int) (originalWidth / scale), (int) (originalHeight / scale), false) : bitmap;

      bitmaps.add(scaledBitmap);

      if (bitmaps.size() == expectedCount) {
         if (activity.resultPaths.size() < activity.queShotLayout.getAreaCount()) {
            // Fewer images than areas: reuse the loaded bitmaps in turn
            for (int i = 0; i < activity.queShotLayout.getAreaCount(); i++) {
               // With 2 bitmaps and 3 areas, the pieces use bitmaps 0, 1, 0.
               activity.collageView.addPiece((Bitmap) bitmaps.get(i % bitmaps.size()));
            }
         } else {
            activity.collageView.addPieces(bitmaps);
         }
      }

      activity.pendingDrawables.remove(this);
   }

   @Override
   public final void onEmpty() {

   }
}
