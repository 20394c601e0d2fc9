/*
 * Seek bar listener that passes each progress value straight to the editor's current sticker as
 * its opacity. When no sticker is current the change is ignored, and touch start and stop do
 * nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

import v4.Sticker;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public StickerOpacityListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Sticker currentSticker = this.activity.editorView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.setOpacity(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
