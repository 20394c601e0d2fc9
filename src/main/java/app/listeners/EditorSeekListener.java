/*
 * Same size-then-refresh flow as the progress listener, except the number is written to the
 * editor's size label.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class EditorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EditorSeekListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress becomes the size, and refresh() right after makes the controller redraw
        // with it.
        this.editor.stickerController.setSize(progress);
        this.editor.stickerController.refresh();
        this.editor.sizeValueText.setText(String.valueOf(progress));
    }
}
