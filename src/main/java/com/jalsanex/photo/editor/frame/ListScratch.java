/*
 * Wires the scratch panel into the shared ListPanel base: each override hands the base one of the
 * bound views, the item count, a click handler per item, a thumbnail loader per item or the
 * preview calls on the editor. The constructor must bind the views before setUp runs, so any
 * accessor the base calls there returns a bound view rather than null. Thumbnails arrive
 * asynchronously through Glide, and each one resizes its own item when it lands.
 */
package com.jalsanex.photo.editor.frame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.R;

import java.util.Locale;

import app.editor.Action2;
import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.editor.OnScratchSelectedListener;
import app.editor.StickerClickListener;

/**
 * Scratch panel: a strip of scratch/grain textures from the server with an opacity seek bar. A tap
 * loads the full texture (editor load mode 5) into the scratch layer over the photo.
 */
public class ListScratch extends ListPanel {
    /**
     * Points at the editor activity itself, which receives the chosen scratch.
     */
    public OnScratchSelectedListener scratchListener;
    @BindView(R.id.bgOriginScratch)
    public ImageView bgOriginScratch;
    @BindView(R.id.ScratchApply)
    public ImageView scratchApply;
    @BindView(R.id.txtscratches)
    public TextView txtscratches;
    @BindView(R.id.ScratchCancel)
    public ImageView scratchCancel;
    @BindView(R.id.ScratchOriginal)
    public RelativeLayout scratchOriginal;
    @BindView(R.id.layoutListScratch)
    public RelativeLayout layoutListScratch;
    @BindView(R.id.listScratch)
    public LinearLayout listScratch;
    @BindView(R.id.loadingListScratch)
    public ProgressBar loadingListScratch;
    @BindView(R.id.seekBarAlphaScratch)
    public SeekBar seekBarAlphaScratch;
    @BindView(R.id.txtAlphaScratch)
    public TextView txtAlphaScratch;
    @BindView(R.id.txtTitleAlphaScratch)
    public TextView txtTitleAlphaScratch;

    public ListScratch(PhotoEditorActivity activity, ScaleImageView imageView) {
        super(activity, imageView);
        this.scratchListener = activity;
        // Binding looks the views up in the whole window of the activity, so the panel's layout
        // must already be part of the activity's content view.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        setUp();
    }

    @Override protected RelativeLayout panelLayout() { return layoutListScratch; }
    @Override protected LinearLayout list() { return listScratch; }
    @Override protected ProgressBar loading() { return loadingListScratch; }
    @Override protected RelativeLayout originalItem() { return scratchOriginal; }
    @Override protected ImageView applyButton() { return scratchApply; }
    @Override protected ImageView cancelButton() { return scratchCancel; }
    @Override protected SeekBar seekBar() { return seekBarAlphaScratch; }
    @Override protected TextView alphaText() { return txtAlphaScratch; }
    /**
     * The number of items comes from AppConstants2.scratchCount, not from any server response.
     */
    @Override protected int itemCount() { return AppConstants2.scratchCount; }
    @Override protected View.OnClickListener itemClick(int number) { return new StickerClickListener(this, number); }
    @Override protected Action2 thumbnailBinder(RelativeLayout item, int number) { return new ThumbnailBinder(item, number); }
    /**
     * Both preview calls are forwarded to the editor activity.
     */
    @Override protected void showPreview(boolean show) { activity.showScratchPreview(show); }
    @Override protected void refreshPreview() { activity.refreshScratchPreview(); }

    /** Loads one scratch thumbnail into an item and sizes the item around it. */
    public final class ThumbnailBinder implements Action2 {
        public final RelativeLayout item;
        /**
         * Number substituted into the thumbnail URL format.
         */
        public final int number;

        public ThumbnailBinder(RelativeLayout item, int number) {
            this.item = item;
            this.number = number;
        }

        @Override
        public void execute() {
            // All three child views are looked up once here and captured by the Glide callback,
            // which runs later.
            final ImageView image = item.findViewById(R.id.image_frame);
            final ImageView selected = item.findViewById(R.id.image_selected);
            final ImageView check = item.findViewById(R.id.image_icon_check);
            // Locale.US keeps the number in ASCII digits whatever the device language; domainUrl
            // is joined to the format before formatting, so it becomes part of the format string.
            String url = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.scratchThumbPathFormat, number);
            Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // The thumbnail is scaled to an itemHeight square, while the views below get
                    // itemWidth by itemHeight; with 200 by 150 items, the image view is 200 by 150
                    // and the check icon 50 by 50.
                    image.setImageBitmap(ActivityHelper.getInstance().scaleBitmap(bitmap, itemHeight, itemHeight));
                    image.getLayoutParams().width = itemWidth;
                    image.getLayoutParams().height = itemHeight;
                    selected.getLayoutParams().width = itemWidth;
                    selected.getLayoutParams().height = itemHeight;
                    item.getLayoutParams().width = itemWidth;
                    item.getLayoutParams().height = itemHeight;
                    check.getLayoutParams().width = itemWidth / 4;
                    check.getLayoutParams().height = itemWidth / 4;
                    // The check mark starts hidden even though it has just been sized.
                    check.setVisibility(View.GONE);
                }

                // Nothing is removed from the view here, so the item keeps its last image; a
                // failed load changes nothing either, since onLoadFailed is not overridden.
                @Override
                public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                }
            });
        }
    }
}
