/*
 * Uses SeekBar progress as a percentage opacity for the WingLayout's background frame.
 */
package layout.callbacks;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.layout.WingLayout;

public final class WingAlphaListener implements SeekBar.OnSeekBarChangeListener {
   public final WingLayout layout;
   public WingAlphaListener(WingLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      if (this.layout.backgroundFrame != null) {
         // Scales 0–100 to View alpha 0.0–1.0, so 40 gives 0.4; nothing happens while the frame is
         // null.
         this.layout.backgroundFrame.setAlpha((float) progress * 0.01F);
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
