package app.editor;

/**
 * The screen that takes the scratch texture chosen in ListScratch (PhotoEditorActivity, which
 * StickerClickListener asks to load it).
 */
public interface OnScratchSelectedListener {
}
