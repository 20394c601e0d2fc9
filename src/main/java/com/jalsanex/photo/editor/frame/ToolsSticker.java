package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.TransformableItem;

/**
 * Tools shown while a sticker or a text is being edited: a title (toolType 1 sticker, 2 text), the
 * opacity seek bar of the selected sticker (layoutAlpha holds the activity's
 * seekBarAlphaForStickerView) and done. Back or done closes them and deselects the stickers.
 */
public class ToolsSticker implements SeekBar.OnSeekBarChangeListener {
    public PhotoEditorActivity activity;
    public StickerView stickerView;
    public int toolType = 1;
    @BindView(R.id.layoutStickerTools) public RelativeLayout layoutStickerTools;
    @BindView(R.id.layoutAlpha) public LinearLayout layoutAlpha;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.btnStickerDone) public ImageView btnStickerDone;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        activity.seekBarAlphaForStickerView.setMax(255);
        activity.seekBarAlphaForStickerView.setOnSeekBarChangeListener(this);
        btnStickerDone.setOnClickListener(v -> handleBack());
    }

    public boolean isShowing() {
        return layoutStickerTools.getVisibility() == View.VISIBLE;
    }

    public void setToolsVisibility(int visibility) {
        layoutStickerTools.setVisibility(visibility);
    }

    /** Closes the tools and deselects every sticker; always consumes the back press. */
    public boolean handleBack() {
        setToolsVisibility(View.GONE);
        activity.hideAllBorders();
        activity.setStickerIconsVisible(false);
        activity.onToolSelected(8);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        TransformableItem sticker = stickerView.getCurrentSticker();
        if (sticker != null && sticker.getDrawable() != null) {
            sticker.getDrawable().setAlpha(progress);
            stickerView.invalidate();
        }
        // The selected (bordered) image or text sticker takes the same opacity.
        for (int i = 0; i < activity.relativeStickerContainer.getChildCount(); i++) {
            View child = activity.relativeStickerContainer.getChildAt(i);
            if (child instanceof StickerItemView && ((StickerItemView) child).getBorderVisibility()) {
                child.setAlpha(progress / 255f);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
