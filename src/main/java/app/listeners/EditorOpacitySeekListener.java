package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

/**
 * Applies the seek bar's progress as the editor brush opacity, refreshes the editor view so the
 * change shows, and writes the number into the opacity label. It reacts the same way to user and
 * programmatic changes.
 */
public final class EditorOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EditorActivity activity;

   public EditorOpacitySeekListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      activity.editorView.setBrushOpacity(progress);
      activity.editorView.refresh();
      activity.opacityValueText.setText(String.valueOf(progress));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) { }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) { }
}
