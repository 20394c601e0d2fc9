/*
 * Fills the photo editor activity's view fields from its inflated layout. The constructor looks up
 * one view per field by resource id, fails if any is missing, and casts it to the field's declared
 * type. That includes the editor's own view classes, such as the frame, zoom, collage, sticker and
 * scale image views. No listeners are attached and no references are kept here, so unbind has
 * nothing to release and leaves the activity's fields set.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanex.photo.editor.R;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root searched for every id below. Assignments run in order, so if a
     * lookup fails partway, earlier fields are already assigned and later ones keep their previous
     * values.
     */
    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity photoEditorActivity, View view) {
        photoEditorActivity.frameView = (FrameView) Utils.castView(Utils.findRequiredView(view, R.id.frameView, "field 'frameView'"), R.id.frameView, "field 'frameView'", FrameView.class);
        photoEditorActivity.layoutRootSticker = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.root_layout_sticker_view, "field 'layoutRootSticker'"), R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        // The zoom container and the sticker root are separate fields bound from separate ids;
        // nothing here nests one in the other.
        photoEditorActivity.layoutZoom = (ZoomLayout) Utils.castView(Utils.findRequiredView(view, R.id.layout_zoom_photo, "field 'layoutZoom'"), R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        photoEditorActivity.anim_hint = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, R.id.anim_hint, "field 'anim_hint'"), R.id.anim_hint, "field 'anim_hint'", LottieAnimationView.class);
        photoEditorActivity.hint_ly = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.hint_ly, "field 'hint_ly'"), R.id.hint_ly, "field 'hint_ly'", LinearLayout.class);
        photoEditorActivity.hint_ly_btn = (Button) Utils.castView(Utils.findRequiredView(view, R.id.hint_ly_btn, "field 'hint_ly_btn'"), R.id.hint_ly_btn, "field 'hint_ly_btn'", Button.class);
        photoEditorActivity.mainView = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.mainView, "field 'mainView'"), R.id.mainView, "field 'mainView'", FrameLayout.class);
        photoEditorActivity.managerCollage = (ManagerCollage) Utils.castView(Utils.findRequiredView(view, R.id.managerCollage, "field 'managerCollage'"), R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        // Five ScaleImageView layers are bound from five ids: filter, overlay, scratch, filmy and
        // main. All share one type, so castView cannot catch two swapped ids; the layers would
        // just trade places.
        photoEditorActivity.photoFilter = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_filter, "field 'photoFilter'"), R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
        photoEditorActivity.photoOverlay = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_overlay, "field 'photoOverlay'"), R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
        photoEditorActivity.photoScratch = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_scratch, "field 'photoScratch'"), R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
        photoEditorActivity.photoFilmy = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_filmy, "field 'photoFilmy'"), R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
        photoEditorActivity.photoMain = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_main, "field 'photoMain'"), R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        // The pinch-zoom tutorial overlay is a required view like the rest, so the layout must
        // contain it even when no tutorial is shown.
        photoEditorActivity.photoTutZoom = (TutPinchZoomOverlay) Utils.castView(Utils.findRequiredView(view, R.id.photo_zoom_tutorial, "field 'photoTutZoom'"), R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        photoEditorActivity.rootCollage = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.root_collage, "field 'rootCollage'"), R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        // The alpha seek bar and the sticker view are bound as independent fields; no link between
        // them is made here.
        photoEditorActivity.seekBarAlphaForStickerView = (SeekBar) Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'"), R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        photoEditorActivity.stickerView = (StickerView) Utils.castView(Utils.findRequiredView(view, R.id.sticker_view, "field 'stickerView'"), R.id.sticker_view, "field 'stickerView'", StickerView.class);
        photoEditorActivity.relativeStickerContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.relativeStickerContainer, "field 'relativeStickerContainer'"), R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
        photoEditorActivity.viewBackgroundCollage = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'"), R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
        // The watermark needs three views: a Lottie animation, a plain image and their container.
        // The container's id is rel_watermark while its field is relativeWatermark, so renaming
        // one does not rename the other.
        photoEditorActivity.lottieWatermarkAnimation = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, R.id.lottieWatermarkAnimation, "field 'lottieWatermarkAnimation'"), R.id.lottieWatermarkAnimation, "field 'lottieWatermarkAnimation'", LottieAnimationView.class);
        photoEditorActivity.imgWatermark = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgWatermark, "field 'imgWatermark'"), R.id.imgWatermark, "field 'imgWatermark'", ImageView.class);
        photoEditorActivity.relativeWatermark = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rel_watermark, "field 'relativeWatermark'"), R.id.rel_watermark, "field 'relativeWatermark'", RelativeLayout.class);
    }

    /**
     * Empty because the constructor keeps no references and registers no listeners.
     */
    @Override
    public void unbind() {
    }
}
