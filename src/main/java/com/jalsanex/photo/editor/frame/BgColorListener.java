package com.jalsanex.photo.editor.frame;

/**
 * Receives the colour picked in the text dialog's background colour picker: it becomes the
 * background of the text (textFlags holds the background colour, as the editor reads it back).
 */
public class BgColorListener {
    public final DialogInputText dialog;

    public BgColorListener(DialogInputText dialog) {
        this.dialog = dialog;
    }

    public void onColorPicked(int index, int color) {
        dialog.bgColorIndex = index;
        dialog.textFlags = color;
        dialog.viewColorBg.setBackgroundColor(color);
        dialog.edtInput.setBackgroundColor(color);
    }
}
