package editor;

/**
 * What the font list needs from the text dialog: once a font is put on the edit text, the dialog
 * takes it as the text's typeface (DialogInputText.applyTypeface).
 */
public interface TextDialogCallback {
    void applyTypeface();
}
