/*
 * A filter panel built on ListPanel, which runs the whole list, apply and cancel flow. The
 * constructor binds the filter views from the activity's decor view with ButterKnife and then
 * calls setUp, which reads those views back through the overrides below. Each override hands
 * ListPanel one bound view or one choice: the item count from AppConstants2.filterCount, a
 * FilterClickListener and a FilterThumbnailBinder for each item number, and the activity's filter
 * preview methods.
 */
package com.jalsanex.photo.editor.frame;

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
import app.editor.FilterClickListener;
import app.editor.FilterThumbnailBinder;

/**
 * Filter panel: a strip of filter thumbnails from the server. A tap loads the full filter image
 * (editor load mode 1) into the filter layer over the photo.
 */
public class ListFilter extends ListPanel {
    /**
     * Holds the same activity that ListPanel keeps in its activity field.
     */
    public PhotoEditorActivity activityCallback;
    @BindView(R.id.layoutListFilter)
    public RelativeLayout layoutListFilter;
    @BindView(R.id.listFilter)
    public LinearLayout listFilter;
    @BindView(R.id.loadingListFilter)
    public ProgressBar loadingListFilter;
    @BindView(R.id.FilterApply)
    public ImageView FilterApply;
    @BindView(R.id.FilterCancel)
    public ImageView FilterCancel;
    @BindView(R.id.FilterOriginal)
    public RelativeLayout FilterOriginal;
    @BindView(R.id.bgOriginFilter)
    public ImageView bgOriginFilter;
    @BindView(R.id.txtFilter)
    public TextView txtFilter;

    public ListFilter(PhotoEditorActivity activity, ScaleImageView imageView) {
        super(activity, imageView);
        this.activityCallback = activity;
        // Binding must come before setUp. setUp calls panelLayout(), list(), originalItem() and
        // the button getters, which return these fields and would give null before binding.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        setUp();
    }

    @Override protected RelativeLayout panelLayout() { return layoutListFilter; }
    @Override protected LinearLayout list() { return listFilter; }
    @Override protected ProgressBar loading() { return loadingListFilter; }
    @Override protected RelativeLayout originalItem() { return FilterOriginal; }
    @Override protected ImageView applyButton() { return FilterApply; }
    @Override protected ImageView cancelButton() { return FilterCancel; }
    /**
     * The filter layer has no opacity control. A null seek bar and text make ListPanel skip
     * registering the seek bar listener, skip setting the bar when the panel shows, and skip the
     * percent text.
     */
    @Override protected SeekBar seekBar() { return null; }
    @Override protected TextView alphaText() { return null; }
    /**
     * ListPanel's loader numbers the items from 1 to this count. A count of 0 leaves the strip
     * empty.
     */
    @Override protected int itemCount() { return AppConstants2.filterCount; }
    @Override protected View.OnClickListener itemClick(int number) { return new FilterClickListener(this, number); }
    @Override protected Action2 thumbnailBinder(RelativeLayout item, int number) { return new FilterThumbnailBinder(this, item, number); }
    @Override protected void showPreview(boolean show) { activity.showFilterPreview(show); }
    @Override protected void refreshPreview() { activity.refreshFilterPreview(); }
}
