/*
 * Routes clicks from the editor's top bar to PhotoEditorActivity. The constructor binds the views,
 * gives every button the same press listener and hides the buttons the current photoMode has no
 * use for. onViewClick then matches the clicked view by identity against each field. Panel buttons
 * act only when the activity already holds that panel, except the frame button, which creates its
 * ListFrame on first use. setPanelVisibility and setToolsVisibility hide either the whole bar or
 * just its tool row.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.ActivityHelper;
import app.editor.PhotoMode;
import app.editor.ViewClickListener;

/**
 * The editor's top bar: back and save, and a row of tools that each open their panel (filter,
 * overlay, scratch, film, background, layout, border, frame), add a sticker or a text, or show the
 * photo tools. Opening a panel hides the bar; the panel shows it again when it closes. Tools whose
 * panel the current mode lacks are hidden.
 */
public class ToolsTop implements ViewClickListener {
    public PhotoEditorActivity activity;
    @BindView(R.id.layoutToolsTop) public RelativeLayout layoutToolsTop;
    @BindView(R.id.layoutTopButtons) public LinearLayout layoutTopButtons;
    @BindView(R.id.btnBackTop) public ImageView btnBackTop;
    @BindView(R.id.btnSaveTop) public ImageView btnSaveTop;
    @BindView(R.id.btnEditTop) public View btnEditTop;
    @BindView(R.id.btnFilterTop) public View btnFilterTop;
    @BindView(R.id.btnOverlayTop) public View btnOverlayTop;
    @BindView(R.id.btnScratchTop) public View btnScratchTop;
    @BindView(R.id.btnFilmyTop) public View btnFilmyTop;
    @BindView(R.id.btnStickerTop) public View btnStickerTop;
    @BindView(R.id.btnTextTop) public View btnTextTop;
    @BindView(R.id.btnBackgroundTop) public View btnBackgroundTop;
    @BindView(R.id.btnLayoutTop) public View btnLayoutTop;
    @BindView(R.id.btnBorderTop) public View btnBorderTop;
    @BindView(R.id.btnFrameTop) public View btnFrameTop;

    public ToolsTop(PhotoEditorActivity activity) {
        this.activity = activity;
        // ButterKnife.bind builds ToolsTop_ViewBinding against the decor view; it must run before
        // the lines below, which read the bound fields.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // Back and save get the same listener as the tools; onViewClick tells them apart.
        View[] all = {btnBackTop, btnSaveTop, btnEditTop, btnFilterTop, btnOverlayTop, btnScratchTop, btnFilmyTop,
                btnStickerTop, btnTextTop, btnBackgroundTop, btnLayoutTop, btnBorderTop, btnFrameTop};
        for (View button : all) {
            ActivityHelper.getInstance().setPressListener(button, this);
        }
        // In collage mode the edit button gives way to background, layout and border. Frame
        // appears only in PHOTO_FRAME mode. Any other mode keeps edit and hides background, layout
        // and border.
        boolean collage = activity.photoMode == PhotoMode.PHOTO_COLLAGE;
        btnEditTop.setVisibility(collage ? View.GONE : View.VISIBLE);
        btnBackgroundTop.setVisibility(collage ? View.VISIBLE : View.GONE);
        btnLayoutTop.setVisibility(collage ? View.VISIBLE : View.GONE);
        btnBorderTop.setVisibility(collage ? View.VISIBLE : View.GONE);
        btnFrameTop.setVisibility(activity.photoMode == PhotoMode.PHOTO_FRAME ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick(View view) {
        // Each panel branch tests both the view and that its panel exists. With a null panel no
        // later branch matches the same view, so the click does nothing and the bar stays shown.
        PhotoEditorActivity a = activity;
        if (view == btnBackTop) {
            a.onBackPressed();
        } else if (view == btnSaveTop) {
            a.onSaveButtonClick();
        } else if (view == btnStickerTop) {
            a.openStickerList();
        } else if (view == btnTextTop) {
            a.editingText = false;
            a.showTextDialog(null, null);
        } else if (view == btnEditTop && a.bottomTools != null) {
            // PHOTO_EDITOR mode passes 1 to show; any other mode passes 2.
            a.bottomTools.show(a.photoMode == PhotoMode.PHOTO_EDITOR ? 1 : 2);
        } else if (view == btnFilterTop && a.filterPanel != null) {
            // The bar is hidden first, then the panel is shown.
            setPanelVisibility(View.GONE);
            a.filterPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnOverlayTop && a.overlayPanel != null) {
            setPanelVisibility(View.GONE);
            a.overlayPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnScratchTop && a.scratchPanel != null) {
            setPanelVisibility(View.GONE);
            a.scratchPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnFilmyTop && a.filmyPanel != null) {
            setPanelVisibility(View.GONE);
            a.filmyPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnBackgroundTop && a.backgroundPanel != null) {
            setPanelVisibility(View.GONE);
            a.backgroundPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnLayoutTop && a.layoutPanel != null) {
            setPanelVisibility(View.GONE);
            a.layoutPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnBorderTop && a.borderPanel != null) {
            setPanelVisibility(View.GONE);
            a.borderPanel.setPanelVisibility(View.VISIBLE);
        } else if (view == btnFrameTop) {
            // Built lazily from the activity's mainView, folderName and frameNumber and stored on
            // the activity, so later clicks reuse the same panel.
            if (a.framePanel == null) {
                a.framePanel = new ListFrame(a, a.mainView, a.folderName, a.frameNumber);
            }
            setPanelVisibility(View.GONE);
            a.framePanel.setPanelVisibility(View.VISIBLE);
        }
    }

    /** Shows or hides the whole bar. */
    public final void setPanelVisibility(int visibility) {
        // A change is applied only when the visibility differs, so showing an already visible bar
        // does not restart the fade-in.
        if (layoutToolsTop.getVisibility() != visibility) {
            layoutToolsTop.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Only showing animates; hiding takes effect at once.
                layoutToolsTop.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        }
    }

    /** Shows or hides only the row of tools (back and save stay). */
    public final void setToolsVisibility(int visibility) {
        // Unlike setPanelVisibility, this has no change check and no animation.
        layoutTopButtons.setVisibility(visibility);
    }
}
