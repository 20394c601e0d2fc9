/*
 * Feeds seek-bar progress into the editor's sticker controller as an offset and echoes it in a
 * label; the tracking callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class EditorOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EditorOffsetSeekListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset is shifted by 5, so progress 0 sets 5 and 20 sets 25, while the label shows
        // the unshifted value.
        this.editor.stickerController.setOffset(progress + 5);
        this.editor.offsetValueText.setText(String.valueOf(progress));
    }
}
