/*
 * Shows a horizontal strip of the frames in one category folder. The constructor parses the frame
 * count, binds the panel views, and posts the strip setup through ActivityHelper.
 * FrameStripAdapter then makes one item per frame number from 1 to frameCount. It loads each
 * thumbnail with Glide and hands each tap to a FrameDownloadClickListener with the local file and
 * the server url. setPanelVisibility and closePanel swap this panel with the editor's top tools.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;

import java.io.File;
import java.util.Locale;

import app.editor.Action2;
import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.prefs.PrefsHelper;
import display.ScreenMetrics;

/**
 * Frame panel of the frame editor: the other frames of the same category in a strip. A frame
 * already stored in filesDir/<folder>/.image_<n>.png opens at once; otherwise it is downloaded
 * first (one at a time), both through FrameDownloadClickListener.
 */
public class ListFrame {
    public PhotoEditorActivity activity;
    public FrameLayout parent;
    public String folderName;
    public int frameCount;
    @BindView(R.id.layoutListFrame) public RelativeLayout layoutListFrame;
    @BindView(R.id.recyclerListFrame) public RecyclerView recyclerListFrame;

    public ListFrame(PhotoEditorActivity activity, FrameLayout parent, String folderName, String frameNumber) {
        this.activity = activity;
        this.parent = parent;
        this.folderName = folderName;
        // A frameNumber that is not an integer, null included, makes parseInt throw
        // NumberFormatException and gives a count of 0, so the strip is empty; "12" gives 12
        // items.
        int count;
        try {
            count = Integer.parseInt(frameNumber);
        } catch (NumberFormatException e) {
            count = 0;
        }
        this.frameCount = count;
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // The strip setup runs in the posted action, after the fields have been bound just above;
        // the RecyclerView is only configured inside it.
        ActivityHelper.getInstance().post(new Action2() {
            @Override
            public void execute() {
                // An empty click listener makes the panel clickable, so taps on it are consumed
                // and do not reach the views beneath.
                layoutListFrame.setOnClickListener(v -> { });
                recyclerListFrame.setLayoutManager(new LinearLayoutManager(ListFrame.this.activity, LinearLayoutManager.HORIZONTAL, false));
                recyclerListFrame.setAdapter(new FrameStripAdapter(ListFrame.this.activity));
            }
        });
    }

    public final void setPanelVisibility(int visibility) {
        // Only a real change of visibility acts, so calling again with the same value does not
        // restart the fade-in.
        if (layoutListFrame.getVisibility() != visibility) {
            layoutListFrame.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        }
    }

    public final void closePanel() {
        setPanelVisibility(View.GONE);
        // Unlike ListPanel, this does not check topTools for null, so the editor's top tools must
        // exist before the panel is closed.
        activity.topTools.setPanelVisibility(View.VISIBLE);
    }

    /** The frames 1..frameCount of the folder, each a thumbnail with loading and download marks. */
    public final class FrameStripAdapter extends RecyclerView.Adapter<FrameStripAdapter.FrameViewHolder> {
        public Context context;
        public PhotoEditorActivity editorCallback;
        /**
         * Copied from the outer ListFrame when the adapter is created; a later change to
         * ListFrame.folderName is not seen by the adapter.
         */
        public String folderName = ListFrame.this.folderName;
        /** Set while a frame downloads; other taps wait for it. */
        public boolean isDownloading = false;
        /**
         * Items are 12% of the screen height, computed as ScreenMetrics.height / 100 * 12; for a
         * height of 2000 that is 240 px.
         */
        public final int itemSize = (int) (ScreenMetrics.height / 100 * 12);

        public FrameStripAdapter(PhotoEditorActivity activity) {
            this.context = activity;
            this.editorCallback = activity;
        }

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(context);
            // Each item is three quarters as wide as it is tall; for an itemSize of 240 that is
            // 180 by 240.
            item.setLayoutParams(new RecyclerView.LayoutParams(itemSize * 3 / 4, itemSize));
            return new FrameViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            // Adapter positions start at 0 and frame numbers at 1, so position 0 shows frame 1 and
            // its .image_1.png file.
            int number = position + 1;
            File local = new File(context.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_" + number + ".png");
            // Locale.US keeps the frame number in Latin digits whatever the device locale. The
            // format string is joined to domainUrl before the folder name and number are filled
            // in.
            String url = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.framePathFormat, folderName, number);
            String thumb = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.frameThumbPathFormat, folderName, number);
            // A recycled holder may still show the state of another frame, so the spinner is
            // turned back on and the download progress off before the new bind.
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            // Whether the local file exists is the only thing that decides if the download mark
            // shows.
            holder.downloadIndicator.setVisibility(local.exists() ? View.GONE : View.VISIBLE);
            // ThumbnailLoadListener is given the holder, which is its only link from the Glide
            // load back to this item's views.
            Glide.with(context).load(thumb).listener(new ThumbnailLoadListener(holder)).into(holder.image);
            // One listener is made per bind with this frame's file, path, position, holder and
            // url. The tap lambda below calls it only after setting the preference and clearing
            // the bitmap.
            FrameDownloadClickListener pick = new FrameDownloadClickListener(this, local, local.getPath(), position, holder, url);
            holder.itemView.setOnClickListener(v -> {
                // A picked frame stays on Back: framechange makes Back show the working bitmap,
                // cleared here so that it is taken from the frame this pick loads.
                PrefsHelper.putBoolean("framechange", true);
                editorCallback.workingBitmap = null;
                pick.onClick(v);
            });
        }

        @Override
        public int getItemCount() {
            // The count is frameCount, which is 0 when the constructor could not parse the number.
            return frameCount;
        }

        /** A frame item: the thumbnail, a spinner while it loads, a download mark and progress. */
        public final class FrameViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final ProgressBar loadingView;
            public final ImageView downloadIndicator;
            public final ProgressBar downloadProgress;

            public FrameViewHolder(FrameLayout item) {
                super(item);
                // All child sizes scale from itemSize. For 240 px the padding is 12, the spinner
                // 60, the download mark 48 and the download progress 80 px.
                int pad = itemSize / 20;
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setPadding(pad, pad, pad, pad);
                item.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadingView = new ProgressBar(context);
                item.addView(loadingView, new FrameLayout.LayoutParams(itemSize / 4, itemSize / 4, Gravity.CENTER));
                downloadIndicator = new ImageView(context);
                downloadIndicator.setImageResource(android.R.drawable.stat_sys_download);
                item.addView(downloadIndicator, new FrameLayout.LayoutParams(itemSize / 5, itemSize / 5, Gravity.TOP | Gravity.END));
                downloadProgress = new ProgressBar(context);
                // A FrameLayout draws later children on top, so the image lies at the bottom with
                // the spinner, the mark and the progress above it.
                item.addView(downloadProgress, new FrameLayout.LayoutParams(itemSize / 3, itemSize / 3, Gravity.CENTER));
            }
        }
    }
}
