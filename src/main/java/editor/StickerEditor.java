package editor;

import app.ui.FontController;
import sticker.ShadowStyles;

/**
 * The editor's text-sticker tool, as its listeners see it. The text dialog itself is
 * FontController; a StickerEditor.Listener can be set as its listener, since the dialog's two
 * calls are passed on to onAddSticker and onStickersCleared.
 */
public final class StickerEditor {
    public interface Listener extends FontController.StickerListener {
        /** The dialog produced a text style: add it as a sticker. */
        void onAddSticker(ShadowStyles shadowStyles);

        /** The dialog closed. */
        void onStickersCleared();

        @Override
        default void onStickerSelected(ShadowStyles styles) {
            onAddSticker(styles);
        }

        @Override
        default void onStickersEmpty() {
            onStickersCleared();
        }
    }
}
