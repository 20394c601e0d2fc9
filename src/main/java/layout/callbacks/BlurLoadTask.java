/*
 * Rebuilds the blur preview for a BlurLayout. It scales the source image to the preview's measured
 * size and blurs it at the blur view's current radius into shared static bitmaps. It then resets,
 * rebuilds and redraws the shared blur view.
 */
package layout.callbacks;

import com.jalsanex.photo.editor.layout.BlurLayout;

import imaging.ImageProcessor;

import java.io.IOException;

public final class BlurLoadTask implements Runnable {
   public final BlurLayout layout;

   public BlurLoadTask(BlurLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void run() {
      try {
         BlurLayout.scaledSource = ImageProcessor.blur(layout, layout.sourceImage, layout.previewView.getMeasuredWidth(), layout.previewView.getMeasuredHeight());
         BlurLayout.blurredBitmap = BlurLayout.applyBlur(layout.getApplicationContext(), BlurLayout.scaledSource, BlurLayout.blurView.blurRadius);
         BlurLayout.blurView.reset();
         BlurLayout.blurView.scale = 1.0F;
         BlurLayout.blurView.rebuild();
         BlurLayout.blurView.resume();
         BlurLayout.blurView.redraw();
      } catch (IOException e) {
         // An IOException from either call skips every view update below, leaving blurredBitmap at
         // its previous value.
         e.printStackTrace();
      }
   }
}
