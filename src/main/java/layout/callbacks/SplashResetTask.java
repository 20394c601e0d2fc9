/*
 * Restores the splash editor to its starting state. It recomputes the grayscale bitmap from the
 * original, then resets and rebuilds the shared drawing view at scale 1, and clears the stored
 * brush points.
 */
package layout.callbacks;

import com.jalsanex.photo.editor.layout.SplashLayout;

public final class SplashResetTask implements Runnable {
   public final SplashLayout layout;

   public SplashResetTask(SplashLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void run() {
      SplashLayout.currentBitmap = layout.toGrayscale(SplashLayout.originalBitmap);
      SplashLayout.drawingView.reset();
      SplashLayout.drawingView.scale = 1.0F;
      SplashLayout.drawingView.rebuild();
      SplashLayout.drawingView.redraw();
      SplashLayout.drawingView.finishDrawing();
      SplashLayout.brushPoints.clear();
   }
}
