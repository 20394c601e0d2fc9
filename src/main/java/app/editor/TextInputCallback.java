package app.editor;

/**
 * Receives the text the user styled in DialogInputText when Apply is pressed.
 */
public interface TextInputCallback {
    void onTextDone(TextStyle style);
}
