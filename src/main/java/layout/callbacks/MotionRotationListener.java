/*
 * Treats SeekBar progress as degrees: shows it, stores it as radians on the MotionLayout and
 * refreshes the preview.
 */
package layout.callbacks;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.layout.MotionLayout;

public final class MotionRotationListener implements SeekBar.OnSeekBarChangeListener {
   public final MotionLayout layout;

   public MotionRotationListener(MotionLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      layout.rotationLabel.setText(progress + "");
      // For example, 90 becomes about 1.5708; unlike the other Motion listeners, no clamping is
      // done.
      layout.rotationRadians = Math.toRadians(progress);
      layout.updatePreview(0.0F, 0.0F);
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
