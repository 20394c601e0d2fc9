/*
 * Seek bar listener that maps the bar position to the editor's brush size and mirrors the raw
 * position in a label.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

/**
 * <p>
 * Sets the brush size from the seek bar.
 * </p>
 */
public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public BrushSizeSeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The size is offset by 5, so progress 0 gives a brush of 5 and progress 20 gives 25. The
        // label still shows the unshifted progress.
        activity.brushDrawingView.setBrushSize(progress + 5);
        activity.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
