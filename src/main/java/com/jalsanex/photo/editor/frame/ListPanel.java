package com.jalsanex.photo.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalsanex.photo.editor.R;

import app.editor.Action2;
import app.editor.ActivityHelper;
import app.editor.DownloadCallback;
import app.editor.LoadResult;
import app.editor.ResultCallback;
import app.editor.ViewClickListener;
import display.ScreenMetrics;

/**
 * The common part of the image-layer panels (filter, overlay, scratch), built like ListFilmy: a
 * strip of server thumbnails, an "original" item that clears the layer, apply and cancel, and for
 * the overlay-like layers an opacity seek bar. currentBitmap is the pending choice shown in the
 * layer's image view; appliedBitmap is the one confirmed by apply, which cancel goes back to.
 * Subclasses bind the views (through their _ViewBinding) and say which thumbnail binder and click
 * listener each item gets.
 */
public abstract class ListPanel implements SeekBar.OnSeekBarChangeListener, ViewClickListener {
    public PhotoEditorActivity activity;
    public ImageView imageView;
    public Bitmap currentBitmap;
    public Bitmap appliedBitmap;
    /** The last image loaded for this layer from the server. */
    public Bitmap sourceBitmap;
    public Bitmap placeholderBitmap;
    /**
     * ApplyFilterTask saves the bare photo while this is set. Nothing sets it: the photo editor saves
     * the picture shown (PhotoEditorActivity.captureSticker), with its layers, texts and stickers.
     */
    public boolean hidden;
    public int itemHeight;
    public int itemWidth;
    public int listHeight;
    public AsyncTask task;
    public LoadResult filter;

    public ListPanel(PhotoEditorActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
        placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
    }

    protected abstract RelativeLayout panelLayout();

    protected abstract LinearLayout list();

    protected abstract ProgressBar loading();

    protected abstract RelativeLayout originalItem();

    protected abstract ImageView applyButton();

    protected abstract ImageView cancelButton();

    /** The opacity seek bar and its percent text, or null for a layer without one. */
    protected abstract SeekBar seekBar();

    protected abstract TextView alphaText();

    protected abstract int itemCount();

    protected abstract View.OnClickListener itemClick(int number);

    protected abstract Action2 thumbnailBinder(RelativeLayout item, int number);

    /** Shows the layer (true) or its empty placeholder (false) through the activity. */
    protected abstract void showPreview(boolean show);

    protected abstract void refreshPreview();

    /** Wires the bound views; subclasses call it right after binding. */
    protected final void setUp() {
        panelLayout().setOnClickListener(v -> { });
        ActivityHelper.getInstance().setPressListener(cancelButton(), this);
        ActivityHelper.getInstance().setPressListener(applyButton(), this);
        ActivityHelper.getInstance().setPressListener(originalItem(), this);
        if (seekBar() != null) {
            seekBar().setOnSeekBarChangeListener(this);
        }
        // The list is 12% of the screen height; items are as tall as the list and 8/10 as wide.
        listHeight = (int) (ScreenMetrics.height / 100 * 12);
        list().getLayoutParams().height = listHeight;
        itemHeight = listHeight;
        itemWidth = (int) (itemHeight / 10f * 8);
        originalItem().getLayoutParams().height = itemHeight;
        originalItem().getLayoutParams().width = itemWidth;
        ActivityHelper.getInstance().runAsync(new ListLoader(), new ResultCallback() {
            @Override
            public void onResult(LoadResult result) {
                filter = result;
            }
        });
    }

    @Override
    public final void onViewClick(View view) {
        if (view == applyButton()) {
            appliedBitmap = currentBitmap;
            closeToTools();
        } else if (view == cancelButton()) {
            closePanel();
        } else if (view == originalItem()) {
            // Clears only the pending choice; a later cancel restores the applied image.
            currentBitmap = null;
            showPreview(false);
        }
    }

    /** Cancel: back to the applied image (or to the empty layer) and back to the tools. */
    public final void closePanel() {
        if (appliedBitmap == null) {
            currentBitmap = null;
            showPreview(false);
        } else {
            currentBitmap = appliedBitmap;
            imageView.setImageBitmap(appliedBitmap);
            refreshPreview();
            showPreview(true);
        }
        closeToTools();
    }

    /** A new photo: nothing of this layer is applied any more. */
    public final void reset() {
        currentBitmap = null;
        appliedBitmap = null;
        sourceBitmap = null;
        imageView.setImageBitmap(null);
    }

    private void closeToTools() {
        setPanelVisibility(View.GONE);
        if (activity.topTools != null) {
            activity.topTools.setPanelVisibility(View.VISIBLE);
        }
    }

    public final void setPanelVisibility(final int visibility) {
        final RelativeLayout layout = panelLayout();
        if (layout == null || layout.getVisibility() == visibility) {
            return;
        }
        ActivityHelper.getInstance().post(new Action2() {
            @Override
            public void execute() {
                layout.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    if (seekBar() != null) {
                        // Percent of the layer's alpha, 25 % when nothing is applied yet.
                        seekBar().setProgress(appliedBitmap != null ? Math.round(imageView.getImageAlpha() / 2.55f) : 25);
                    }
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        imageView.setImageAlpha((int) (progress * 2.55f));
        if (alphaText() != null) {
            alphaText().setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Builds the thumbnail items off screen (numbered from 1) and adds them when done. */
    public final class ListLoader implements DownloadCallback {
        public LinearLayout container;

        @Override
        public void onStart() {
            container = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 1; i <= itemCount(); i++) {
                RelativeLayout item = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                item.setOnClickListener(itemClick(i));
                container.addView(item);
                ActivityHelper.getInstance().post(thumbnailBinder(item, i));
            }
        }

        @Override
        public void onFinish() {
            loading().setVisibility(View.GONE);
            loading().startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            list().addView(container);
            list().startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }
}
