/*
 * Maps an opacity SeekBar's percentage to a 0–255 alpha on the MotionLayout, shows the raw
 * percentage and refreshes the preview.
 */
package layout.callbacks;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.layout.MotionLayout;

public final class MotionAlphaListener implements SeekBar.OnSeekBarChangeListener {

   public final MotionLayout layout;

   public MotionAlphaListener(MotionLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // Integer scaling: 50 gives 50*255/100 = 127 and 100 gives 255; negative results clamp to 0
      // below.
      layout.opacityValue = progress * 255 / 100;
      if (layout.opacityValue < 0) {
         layout.opacityValue = 0;
      }
      layout.opacityLabel.setText(progress + "");
      layout.updatePreview(0.0F, 0.0F);
   }

   @Override public final void onStartTrackingTouch(SeekBar bar) {}

   @Override public final void onStopTrackingTouch(SeekBar bar) {}
}
