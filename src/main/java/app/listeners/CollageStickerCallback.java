package app.listeners;

import app.ui.FontController;

import com.jalsanex.photo.editor.activities.CollageActivity;

import sticker.ShadowStyles;
import sticker.StickerDrawable;

/**
 * Passes font-panel sticker events to the collage screen. Choosing a shadow style wraps it in a
 * StickerDrawable and adds it to the collage view. An empty-stickers event goes back only when the
 * collage view holds no stickers.
 */
public final class CollageStickerCallback implements FontController.StickerListener {
    public final CollageActivity activity;

    public CollageStickerCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickersEmpty() {
        if (activity.collageView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onStickerSelected(ShadowStyles shadowStyles) {
        CollageActivity activity = this.activity;
        activity.collageView.addSticker(new StickerDrawable(activity.getApplicationContext(), shadowStyles));
    }
}
