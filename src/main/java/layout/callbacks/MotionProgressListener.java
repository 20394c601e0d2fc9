/*
 * Copies SeekBar progress into the MotionLayout's brush size, shows it in the size label and
 * redraws the preview with zero offsets.
 */
package layout.callbacks;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.layout.MotionLayout;

public final class MotionProgressListener implements SeekBar.OnSeekBarChangeListener {

   public final MotionLayout layout;

   public MotionProgressListener(MotionLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      layout.brushSize = progress;
      // Negative progress stores 0, while the label still shows the raw value.
      if (progress < 0) {
         layout.brushSize = 0;
      }
      layout.sizeLabel.setText(progress + "");
      layout.updatePreview(0.0F, 0.0F);
   }

   @Override public final void onStartTrackingTouch(SeekBar bar) {}

   @Override public final void onStopTrackingTouch(SeekBar bar) {}
}
