/*
 * Reacts to sticker events from the editor canvas by keeping the opacity slider in step with the
 * chosen sticker and by handling text stickers (StickerDrawable). Selecting or changing a sticker
 * shows the slider at its opacity; an edit request on a text sticker hides it and opens a font
 * dialog, whose inner listener either re-shows the hidden sticker or replaces it with one built
 * from the chosen styles. The rotate, flip, layer, adjust-start and delete callbacks are empty.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.editor.CustomView;

import java.util.Objects;

import app.drawing.ShadowStyles;
import app.drawing.StickerDrawable;
import app.drawing.StickerEventSource;
import app.model.Sticker;
import app.ui.FontController;

public final class StickerEventListener implements StickerEventSource.StickerEventListener {

    public final EditorActivity activity;

    public StickerEventListener(EditorActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onAdjustStart() {
    }

    @Override
    public void onFlipEnd() {
    }

    @Override
    public void onFlipStart() {
    }

    @Override
    public void onLayerChanged() {
    }

    @Override
    public void onRotateEnd() {
    }

    @Override
    public void onRotateStart() {
    }

    @Override
    public void hideOpacitySliderAfterEdit() {
        this.activity.opacitySlider.setVisibility(View.GONE);
    }

    @Override
    public void hideOpacitySlider() {
        this.activity.opacitySlider.setVisibility(View.GONE);
    }

    @Override
    public void onStickerChanged(Sticker sticker) {
        // For a text sticker, the changed sticker takes the place of the handled one: it copies x
        // and both offsets and goes into the same list slot, keeping its layer order.
        if (sticker instanceof StickerDrawable) {
            StickerDrawable stickerDrawable = (StickerDrawable) sticker;
            stickerDrawable.color = -65536;
            CustomView customView = this.activity.customView;
            // Falls back to the last handled sticker when none is handled; if both are null the
            // swap is skipped but the canvas still redraws.
            if (customView.handlingSticker == null) {
                customView.handlingSticker = customView.lastHandlingSticker;
            }
            if (!(customView.handlingSticker == null || sticker == null)) {
                int width = customView.getWidth();
                int height = customView.getHeight();
                sticker.setX(customView.handlingSticker.x);
                Sticker sticker3 = customView.handlingSticker;
                sticker.offsetY = sticker3.offsetY;
                sticker.offsetX = sticker3.offsetX;
                customView.stickers.set(customView.stickers.indexOf(sticker3), sticker);
                customView.handlingSticker = sticker;
                customView.invalidate();
            }
            this.activity.customView.invalidate();
        }
        this.activity.opacitySlider.setVisibility(View.VISIBLE);
        this.activity.opacitySlider.setProgress(sticker.getOpacity());
    }

    @Override
    public void onStickerDeleted() {
    }

    @Override
    public void onStickerEditRequested(Sticker sticker) {
        if (sticker instanceof StickerDrawable) {
            // Hiding rather than removing keeps the sticker in place, so onEditFinished can make
            // it visible again when no new style is applied.
            sticker.visible = false;
            this.activity.customView.setHandlingSticker(null);
            EditorActivity editorActivity = this.activity;
            ShadowStyles styles = ((StickerDrawable) sticker).styles;

            FontController fontDialogFragment = new FontController();
            fontDialogFragment.styles = styles;
            fontDialogFragment.k(editorActivity.getSupportFragmentManager(), "TextFragment");

            // The new dialog replaces the activity's fontController and gets a
            // SimpleFontDialogListener, so this edit's results come back through the inner class
            // below.
            editorActivity.fontController = fontDialogFragment;
            EditorActivity newNotes = this.activity;
            SimpleFontDialogListener simpleFontDialogListener = new SimpleFontDialogListener();
            Objects.requireNonNull(newNotes);
            newNotes.fontController.stickerListener = simpleFontDialogListener;
        }
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        this.activity.opacitySlider.setVisibility(View.VISIBLE);
        this.activity.opacitySlider.setProgress(sticker.getOpacity());
    }

    public class SimpleFontDialogListener implements FontController.StickerListener {
        @Override
        public void onEditFinished() {
            CustomView customView = StickerEventListener.this.activity.customView;
            Sticker sticker = customView.lastHandlingSticker;
            // Reads lastHandlingSticker because handling was cleared when the edit began; only a
            // hidden sticker is re-shown and redrawn.
            if (sticker != null && !sticker.visible) {
                sticker.visible = true;
                customView.invalidate();
            }
        }

        @Override
        public void onStyleApplied(ShadowStyles shadowStyles) {
            // The edited sticker is removed before the restyled one is added, so the canvas does
            // not hold both.
            StickerEventListener.this.activity.customView.getStickers().remove(StickerEventListener.this.activity.customView.getLastHandlingSticker());
            EditorActivity activity = StickerEventListener.this.activity;
            activity.customView.addSticker(new StickerDrawable(activity, shadowStyles));
        }
    }
}
