package com.jalsanex.photo.editor.frame;

/** Receives the colour picked in the text dialog's text colour picker: it becomes the text colour. */
public class TextColorListener extends BgColorListener {

    public TextColorListener(DialogInputText dialog) {
        super(dialog);
    }

    @Override
    public void onColorPicked(int index, int color) {
        dialog.textColorIndex = index;
        dialog.textColor = color;
        dialog.viewColor.setBackgroundColor(color);
        dialog.edtInput.setTextColor(color);
    }
}
