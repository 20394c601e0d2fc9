/*
 * An overlay panel on ListPanel, which owns the list, apply and cancel flow; this class binds the
 * overlay views and answers ListPanel's getters. Unlike the filter panel, it hands over the
 * opacity seek bar and its percent text, so dragging the bar sets the alpha of the overlay image
 * view and updates the percent text. Items get an OverlayClickListener and a FrameThumbnailLoader
 * per number, and the preview calls go to the activity's overlay methods.
 */
package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.Action2;
import app.editor.AppConstants2;
import app.editor.OverlayClickListener;
import app.editor.FrameThumbnailLoader;

/**
 * Overlay panel: a strip of light/texture overlays from the server with an opacity seek bar. A tap
 * loads the full overlay (editor load mode 4) into the overlay layer over the photo.
 */
public class ListOverlay extends ListPanel {
    /**
     * Both context and listener hold the constructor's activity, as does ListPanel's activity
     * field.
     */
    public Activity context;
    public PhotoEditorActivity listener;
    @BindView(R.id.layoutListOverlay)
    public RelativeLayout layoutListOverlay;
    @BindView(R.id.listOverlay)
    public LinearLayout listOverlay;
    @BindView(R.id.loadingListOverlay)
    public ProgressBar loadingListOverlay;
    @BindView(R.id.seekBarAlphaOverlay)
    public SeekBar seekBarAlphaOverlay;
    @BindView(R.id.txtAlphaOverlay)
    public TextView txtAlphaOverlay;
    @BindView(R.id.txtTitleAlphaOverlay)
    public TextView txtTitleAlphaOverlay;
    @BindView(R.id.OverlayApply)
    public ImageView OverlayApply;
    @BindView(R.id.OverlayCancel)
    public ImageView OverlayCancel;
    @BindView(R.id.OverlayOriginal)
    public RelativeLayout OverlayOriginal;
    @BindView(R.id.bgOriginOverlay)
    public ImageView bgOriginOverlay;
    @BindView(R.id.txtOverlay)
    public TextView txtOverlay;

    public ListOverlay(PhotoEditorActivity activity, ScaleImageView imageView) {
        super(activity, imageView);
        this.context = activity;
        this.listener = activity;
        // Binding must come before setUp, because setUp reads every view through the getters below
        // and they return these fields.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        setUp();
    }

    @Override protected RelativeLayout panelLayout() { return layoutListOverlay; }
    @Override protected LinearLayout list() { return listOverlay; }
    @Override protected ProgressBar loading() { return loadingListOverlay; }
    @Override protected RelativeLayout originalItem() { return OverlayOriginal; }
    @Override protected ImageView applyButton() { return OverlayApply; }
    @Override protected ImageView cancelButton() { return OverlayCancel; }
    /**
     * Returning the bar makes ListPanel register itself as its listener. Each time the panel
     * shows, ListPanel sets the bar from the applied alpha in percent (alpha 255 gives 100), or to
     * 25 when nothing is applied; progress 25 then sets alpha (int) 63.75 = 63.
     */
    @Override protected SeekBar seekBar() { return seekBarAlphaOverlay; }
    @Override protected TextView alphaText() { return txtAlphaOverlay; }
    /**
     * ListPanel's loader numbers the items from 1 to overlayCount, and each number goes to both
     * the click listener and the thumbnail loader.
     */
    @Override protected int itemCount() { return AppConstants2.overlayCount; }
    @Override protected View.OnClickListener itemClick(int number) { return new OverlayClickListener(this, number); }
    @Override protected Action2 thumbnailBinder(RelativeLayout item, int number) { return new FrameThumbnailLoader(this, item, number); }
    @Override protected void showPreview(boolean show) { activity.showOverlayPreview(show); }
    @Override protected void refreshPreview() { activity.refreshOverlayPreview(); }
}
