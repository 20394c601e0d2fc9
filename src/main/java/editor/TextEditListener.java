package editor;

import com.jalsanex.photo.editor.activities.EditorActivity;

import app.ui.FontController;
import sticker.ShadowStyles;
import sticker.StickerDrawable;

/**
 * Receives the text styled in the font dialog opened by the editor's text tool and adds it to the
 * editor's image as a sticker; when the dialog closes with no sticker on the image, text mode is
 * left.
 */
public final class TextEditListener implements FontController.StickerListener {
    public final EditorActivity activity;

    public TextEditListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(ShadowStyles styles) {
        activity.customView.addSticker(new StickerDrawable(activity, styles));
    }

    @Override
    public void onStickersEmpty() {
        if (activity.customView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
