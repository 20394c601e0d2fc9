/*
 * Seek bar listener that turns a 0 to 100 progress value into a paint opacity on the brush
 * settings and shows the raw progress in a label.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

import app.drawing.BrushSettings;

/**
 * <p>
 * Moves opacity depending on seek.
 * </p>
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public OpacitySeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushSettings defaultSettings = activity.brushDrawingView.brushSettings;
        // With no brush settings the opacity is left unchanged, but the label below still updates.
        if (defaultSettings != null) {
            // maps 0..100 to 0..255
            defaultSettings.setPaintOpacity((int) (((double) progress) / 100.0 * 255.0));
        }
        activity.opacityText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
