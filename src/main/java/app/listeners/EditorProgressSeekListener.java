/*
 * Passes seek-bar progress to the editor's sticker controller as a size, redraws it, and writes
 * the number into the progress label.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class EditorProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EditorProgressSeekListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unshifted here, unlike the offset listener; refresh() follows setSize
        // so the controller redraws with the new size.
        this.editor.stickerController.setSize(progress);
        this.editor.stickerController.refresh();
        this.editor.progressValueText.setText(String.valueOf(progress));
    }
}
