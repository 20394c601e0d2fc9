package app.editor;

/**
 * The sticker tab PhotoEditorActivity opens first (BUNDLE_KEY_FIRST_TAB_NAME). The order matters:
 * the editor picks the sticker tool's icon and title by ordinal, 1 to 5 as listed, and any other
 * ordinal shows the generic sticker.
 */
public enum StickerType {
    STICKER,
    TATTOO,
    ANIME,
    GHOSTY,
    CROWN,
    SIX_PACK
}
