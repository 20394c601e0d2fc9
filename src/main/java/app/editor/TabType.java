/*
 * Tab kinds, each with a label string; NONE's label is empty, and label is not final, so it can be
 * reassigned.
 */
package app.editor;

public enum TabType {
    NONE(""), TATTOO("Tattoo"),
    ANIME("EyesEmotion"),
    GHOSTY("Ghosty"),
    CROWN("Crown"),
    SIX_PACK("SixPack");

    public String label;

    TabType(String str) {
        this.label = str;
    }
}
