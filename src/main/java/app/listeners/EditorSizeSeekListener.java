package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

/**
 * Maps the seek bar's progress to the editor brush size with an offset of 5, while the label shows
 * the raw progress.
 */
public final class EditorSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EditorActivity activity;

   public EditorSizeSeekListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress 0 gives size 5 and progress 20 gives 25.
      activity.editorView.setBrushSize(progress + 5);
      activity.sizeValueText.setText(String.valueOf(progress));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) { }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) { }
}
