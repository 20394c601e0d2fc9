/*
 * Links the magic brush opacity seek bar to the editor. Every progress change, whether from a drag
 * or set in code, becomes a brush alpha and is echoed in the editor's value label.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

import app.drawing.BrushSettings;

public final class MagicOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    /**
     * Only the value matters, so the start and end of a drag need no handling.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public MagicOpacitySeekListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushSettings brushSettings = this.editor.stickerController.brushSettings;
        // brushSettings can be null, and then only the label updates. Otherwise 50 maps to 127,
        // because 127.5 is truncated.
        if (brushSettings != null) {
            // Percent to 0..255 alpha.
            brushSettings.setMagicOpacity((int) ((((double) progress) / 100.0d) * 255.0d));
        }
        // The label shows the raw 0..100 percent, not the alpha.
        this.editor.opacityValueText.setText(String.valueOf(progress));
    }
}
