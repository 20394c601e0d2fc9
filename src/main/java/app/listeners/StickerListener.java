/*
 * Editor listener that adds each new sticker to the sticker view and leaves the sticker screen
 * once a clear leaves no stickers behind.
 */
package app.listeners;

import com.jalsanex.photo.editor.activities.EditorActivity;

import editor.StickerEditor;
import sticker.ShadowStyles;
import sticker.StickerDrawable;

/**
 * <p>
 * Adds stickers to the editor and goes back once no sticker is left.
 * </p>
 */
public final class StickerListener implements StickerEditor.Listener {
    public final EditorActivity activity;

    public StickerListener(EditorActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAddSticker(ShadowStyles shadowInfo) {
        // The sticker is built with the application context rather than the activity, so the
        // drawable does not hold the activity.
        activity.stickerView.addSticker(new StickerDrawable(activity.getApplicationContext(), shadowInfo));
    }

    @Override
    public final void onStickersCleared() {
        // Goes back only when the sticker list is actually empty. Otherwise the screen stays open.
        if (activity.stickerView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
