/*
 * Wires the collage border panel's three seek bars to the editor's collage manager and lets the
 * apply button close the panel. Views are bound from the activity's decor view when the panel is
 * built. Each bar change goes straight to activity.managerCollage, and closing the panel hands the
 * screen back to activity.topTools.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

/**
 * Collage border panel: corner roundness, space between the photos and the size of the photo
 * block over the background (100 = full size), each applied to the collage as the bar moves.
 */
public class BorderLayout implements SeekBar.OnSeekBarChangeListener {
    public PhotoEditorActivity activity;
    public FrameLayout parent;
    @BindView(R.id.layoutBorder) public RelativeLayout layoutBorder;
    @BindView(R.id.layoutBorderCorner) public LinearLayout layoutBorderCorner;
    @BindView(R.id.seekBarCornerBorder) public SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSpaceBorder) public SeekBar seekBarSpaceBorder;
    @BindView(R.id.seekBarSizeBorder) public SeekBar seekBarSizeBorder;
    @BindView(R.id.borderApply) public ImageView borderApply;

    public BorderLayout(PhotoEditorActivity activity, FrameLayout parent) {
        this.activity = activity;
        this.parent = parent;
        // Fills the @BindView fields from the whole window, so the panel's views must already be
        // in the activity's content. Every use of those fields below depends on this call.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // An empty click listener makes the panel clickable, so taps on its background are
        // consumed instead of reaching the views underneath.
        layoutBorder.setOnClickListener(v -> { });
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);
        borderApply.setOnClickListener(v -> closePanel());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made with setProgress arrive with fromUser false and are ignored, so setting the
        // bars from code does not mark the collage as changed.
        if (!fromUser) {
            return;
        }
        activity.canExit = false;
        if (seekBar == seekBarCornerBorder) {
            activity.managerCollage.setCorner(progress);
        } else if (seekBar == seekBarSpaceBorder) {
            activity.managerCollage.setSpace(progress);
        } else if (seekBar == seekBarSizeBorder) {
            // Progress is a percentage with a floor of 1: 80 gives a scale of 0.8, and 0 gives
            // 0.01, never zero.
            activity.managerCollage.setCollageScale(Math.max(1, progress) / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void setPanelVisibility(int visibility) {
        // Acts only on a real change, so a second call with VISIBLE does not restart the fade-in.
        if (layoutBorder.getVisibility() != visibility) {
            layoutBorder.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                layoutBorder.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        }
    }

    public final void closePanel() {
        setPanelVisibility(View.GONE);
        activity.topTools.setPanelVisibility(View.VISIBLE);
    }
}
