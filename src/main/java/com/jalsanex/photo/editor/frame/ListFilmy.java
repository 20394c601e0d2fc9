/*
 * Runs the Filmy panel, which offers a row of numbered Filmy tiles, an Original tile that takes
 * the Filmy off, and a seek bar for its opacity. The constructor binds the views from the
 * activity's window, sizes the row to 12 percent of screen height, and hands FilterListLoader to
 * ActivityHelper.runAsync. The loader's onStart inflates one tile per Filmy, and its onFinish
 * swaps the spinner for the row. Two bitmaps carry the editing state: currentBitmap is what is
 * shown now and appliedBitmap is what Apply kept, which Cancel restores. Opacity is the alpha of
 * the shared ImageView, set and read in percent.
 */
package com.jalsanex.photo.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import display.ScreenMetrics;
import app.editor.ActivityHelper;
import app.editor.Action2;
import app.editor.AppConstants2;
import app.editor.DownloadCallback;
import app.editor.EditorHost;
import app.editor.FilmyClickListener;
import app.editor.FilmyThumbnailBinder;
import app.editor.LoadResult;
import app.editor.ResultCallback;
import app.editor.ViewClickListener;

public class ListFilmy implements SeekBar.OnSeekBarChangeListener, ViewClickListener {
    public PhotoEditorActivity activity;
    public EditorHost activityCallback;
    /**
     * Result handed back through FilterListener; it is null until that callback runs.
     */
    public LoadResult filter;
    @BindView(R.id.listFilmy)
    public LinearLayout listFilmy;
    @BindView(R.id.loadingListFilmy)
    public ProgressBar loadingListFilmy;

    @BindView(R.id.seekBarAlphaFilmy)
    public SeekBar seekBarAlphaFilmy;
    @BindView(R.id.txtAlphaFilmy)
    public TextView txtAlphaFilmy;
    @BindView(R.id.txtTitleAlphaFilmy)
    public TextView txtTitleAlphaFilmy;

    @BindView(R.id.txtFlimy)
    public TextView txtFlimy;
    @BindView(R.id.bgOriginFilmy)
    public ImageView bgOriginFilmy;
    @BindView(R.id.FilmyApply)
    public ImageView FilmyApply;
    @BindView(R.id.FilmyCancel)
    public ImageView FilmyCancel;
    @BindView(R.id.FilmyOriginal)
    public RelativeLayout FilmyOriginal;
    @BindView(R.id.layoutListFilmy)
    public RelativeLayout layoutListFilmy;

    public int itemHeight;
    public int itemWidth;
    public int listHeight;
    public Bitmap placeholderBitmap;
    /**
     * Bitmap kept by the last Apply; null means nothing is applied, which decides what Cancel
     * restores and where the seek bar starts.
     */
    public Bitmap appliedBitmap;
    /**
     * Bitmap shown now; Apply copies it to appliedBitmap, and Original and Cancel reset it.
     */
    public Bitmap currentBitmap;
    public ImageView imageView;
    public android.os.AsyncTask task;

    public ListFilmy(PhotoEditorActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
       placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);

        this.activityCallback = activity;
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        // Swallows clicks on the panel so they don't reach the views behind it
        layoutListFilmy.setOnClickListener(new NoopClickListener());
        ActivityHelper.getInstance().setPressListener(FilmyCancel, this);
        ActivityHelper.getInstance().setPressListener(FilmyApply, this);
        ActivityHelper.getInstance().setPressListener(FilmyOriginal, this);
        seekBarAlphaFilmy.setOnSeekBarChangeListener(this);
        // The row gets 12 percent of screen height, e.g. 2000 px gives 240.
        this.listHeight = (int) (ScreenMetrics.height / 100 * 12);
        (listFilmy.getLayoutParams()).height = this.listHeight;
        this.itemHeight = this.listHeight;
        // Tiles are 4:5 wide to tall, so a height of 240 gives 240 / 10 * 8 = 192 wide.
        this.itemWidth = (int) ((((float) this.itemHeight) / 10) * 8);
        (FilmyOriginal.getLayoutParams()).height = this.itemHeight;
        (FilmyOriginal.getLayoutParams()).width = this.itemWidth;
        // Builds the tile row through the loader and stores the result through the listener; the
        // row appears only when the loader's onFinish runs.
        ActivityHelper.getInstance().runAsync(new FilterListLoader(), new FilterListener());
    }

    /**
     * Drops unapplied changes: with nothing applied it hides the preview, otherwise it puts
     * appliedBitmap back on the image view and shows it; either way it then closes the panel.
     */
    public final void cancelEdit() {
        if (this.appliedBitmap == null) {
            currentBitmap = null;
            activity.showFilmyPreview(false);
        } else {
            currentBitmap = appliedBitmap;
            imageView.setImageBitmap(appliedBitmap);
            activity.refreshFilmyPreview();
            activity.showFilmyPreview(true);
        }
        setPanelVisibility(View.GONE);
        activity.topTools.setPanelVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.FilmyApply:
                // Commits whatever is shown now, so Apply right after Original leaves
                // appliedBitmap null.
                appliedBitmap = currentBitmap;
                setPanelVisibility(View.GONE);
                activity.topTools.setPanelVisibility(View.VISIBLE);
                return;
            case R.id.FilmyCancel:
                cancelEdit();
                return;
            case R.id.FilmyOriginal:
                // Shows the photo without a Filmy but keeps appliedBitmap, so Cancel can still
                // bring it back.
                currentBitmap = null;
                activity.showFilmyPreview(false);
                return;
            default:
                return;
        }
    }

    public final void setPanelVisibility(int i) {
        // Does nothing when the panel is not bound or is already in that state, so no fade
        // replays.
        if (this.layoutListFilmy != null && this.layoutListFilmy.getVisibility() != i) {
            ActivityHelper.getInstance().post(new Action2() {
                @Override
                public final void execute() {
                    layoutListFilmy.setVisibility(i);
                    // 0 is View.VISIBLE.
                    if (i == 0) {
                        layoutListFilmy.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                        if (imageView == null) {
                            return;
                        }
                        // Seek bar shows the overlay alpha in percent, 25 % when nothing is applied yet
                        int progress = appliedBitmap != null ? Math.round(imageView.getImageAlpha() / 2.55F) : 25;
                        // Maps image alpha 0–255 back to percent, so alpha 128 gives 50.
                        // setProgress fires onProgressChanged, which writes 50 × 2.55 = 127 back.
                        // Rounding recovers the same percent, so the alpha stays stable across reopens.
                        seekBarAlphaFilmy.setProgress(progress);
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            // Percent to alpha with truncation, not rounding: 25 gives (int)(25 × 2.55) = 63.
            imageView.setImageAlpha((int) (((float) i) * 2.55f));
            txtAlphaFilmy.setText(i + " %");
        }
    }

    /**
     * Both touch callbacks are required by SeekBar.OnSeekBarChangeListener; all the work happens
     * in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds the tile row in two steps: onStart creates it detached, and onFinish attaches it to
     * listFilmy.
     */
    public final class FilterListLoader implements DownloadCallback {
        public LinearLayout container;

        @Override
        public final void onStart() {
            // Tiles are numbered from 1, so a count of 3 makes tiles 1, 2 and 3, and no tile uses
            // 0.
            int count = AppConstants2.filmyCount;
            // The container exists only after onStart, so onFinish on the same loader depends on
            // onStart having run first.
            this.container = (LinearLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < count; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_item_filter_mainactivity, null);
                relativeLayout.setOnClickListener(new FilmyClickListener(ListFilmy.this, i + 1));
                this.container.addView(relativeLayout);
                // Each tile's thumbnail is filled later by a posted FilmyThumbnailBinder that
                // carries the tile's number.
                ActivityHelper.getInstance().post(new FilmyThumbnailBinder(ListFilmy.this, relativeLayout, i + 1));
            }
        }


        @Override
        public final void onFinish() {
            // The spinner is set to GONE and then plays a fade-out as it leaves.
            ListFilmy.this.loadingListFilmy.setVisibility(View.GONE);
            ListFilmy.this.loadingListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_out));
            ListFilmy.this.listFilmy.addView(this.container);
            ListFilmy.this.listFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_in));
        }

    }

    public final class FilterListener implements ResultCallback {

        @Override
        public final void onResult(LoadResult result) {
            // Keeps the loader's result for later use.
            filter = result;
        }
    }

    public final class NoopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
        }
    }

}
