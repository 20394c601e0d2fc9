package com.jalsanex.photo.editor.adapters;

import helpers.PathUtils;
import helpers.ViewInflater;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FrameSelectCallback;
import app.adapters.ItemClickListener;
import app.editor.ActivityHelper;
import app.editor.Constants;
import app.editor.SerializableMarker;

import config.AdConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;

import premium.AdsManager;

import network.NetworkUtils;

import ads.AdManager;

import utils.PermissionUtils;
import app.prefs.PrefsHelper;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Adapter for the list of photo frames shown in a RecyclerView.
 */
public final class FrameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of the frame last clicked, starting at 1.
     */
    public int frameNumber;
    public Activity activity;
    public String folderName;
    public String frameCount;
    public int lastPosition;
    public String aspectRatio;
    public SerializableMarker pendingPhoto;
    public OnFrameSelectedListener listener;
    // URL of the frame thumbnail bound last.
    public String currentImageUrl = null;

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Interface for handling frame selection events.
     */
    public interface OnFrameSelectedListener {
        void onFrameSelected(String framePath, String folderName, String frameCount);
    }

    /**
     * Constructor for creating a new instance of the FrameListAdapter class.
     * @param activity The activity that contains the RecyclerView.
     * @param folderName The name of the folder that contains the photo frames.
     * @param frameCount The number of photo frames in the folder.
     * @param listener The listener that will be notified when a photo frame is selected.
     * @param aspectRatio The aspect ratio of the photo frames.
     */
    public FrameListAdapter(Activity activity, String folderName, String frameCount, OnFrameSelectedListener listener, String aspectRatio) {
        this.activity = activity;
        this.folderName = folderName;
        this.frameCount = frameCount;
        this.listener = listener;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Creates a ViewHolder for the given parent ViewGroup and viewType.
     *
     * @param parent The parent ViewGroup containing the views to be inflated.
     * @param i The viewType of the ViewHolder to be created.
     * @return A new ViewHolder for the given parent ViewGroup and viewType.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int i) {
        return new ViewHolder(ViewInflater.inflate(parent,
                R.layout.pf_item_sticker_photo, parent, false));
    }

    /**
     * Binds the data at the given position to the given ViewHolder and updates the layout accordingly.
     *
     * @param viewHolder The ViewHolder to be updated.
     * @param position The position of the item in the data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            // Frame files and URLs count from 1, so adapter position 0 maps to frame 1.
            lastPosition = position + 1;
            if (folderName != null && !folderName.equals("")) {
                String framePath = String.format(Locale.US, Constants.domainUrl + Constants.framePathFormat, folderName, lastPosition);
                // Only the thumbnail URL is kept, because it is what Glide loads below.
                currentImageUrl = String.format(Locale.US, Constants.domainUrl + Constants.frameThumbPathFormat, folderName, lastPosition);
            }

            ViewHolder viewHolder1 = (ViewHolder) viewHolder;

            // The spinner stays up until GlideLoadListener hides it on success or failure.
            viewHolder1.progressbar.setVisibility(View.VISIBLE);

            String ratio = aspectRatio;
            // A missing or empty ratio falls back to 4:3 sizing.
            if (ratio == null || ratio.equals("")) {
                ratio = "4:3";
            }

            applyRatioLayout(ratio, viewHolder1);

            int[] colorArray = activity.getResources().getIntArray(R.array.randomColors);
            // A random color from the array fills the cell while the thumbnail loads.
            int randomColor = colorArray[new Random().nextInt(colorArray.length)];
            viewHolder1.imgPhotoFrame.setBackgroundColor(randomColor);

            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
            // scrolling back doesn't download them again.
            Glide.with(activity)
                    .load(currentImageUrl)
                    .thumbnail(0.05f) // Load a smaller, low-resolution thumbnail for better performance
                    .transition(DrawableTransitionOptions.withCrossFade()) // Add a fade-in animation
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .addListener(new GlideLoadListener(viewHolder))
                    .into(viewHolder1.imgPhotoFrame);
        }
        // The click listener is set at every position, whatever the view type.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
        // This is the same file name that loadFrame checks. The download marker therefore shows
        // exactly when a click will start a download instead of opening the frame. For example,
        // position 2 looks for ".image_3.png" in the folder.
        String framePath = String.format(Locale.US, PathUtils.concat(new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"), folderName, "/.image_%d.png"), position + 1);

        if (new File(framePath).exists()) {
            ((ViewHolder) viewHolder).img_download_frame.setVisibility(View.GONE);
        } else {
            ((ViewHolder) viewHolder).img_download_frame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Width is fixed at 120 dp so cells line up, and only the height follows the ratio. Ratios not
     * listed get 110 dp.
     */
    public final void applyRatioLayout(String ratio, ViewHolder holder) {
        switch (ratio) {
            case "4:3" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 135));
                holder.header.setLayoutParams(params);
            }
            case "1:1" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 140));
                holder.header.setLayoutParams(params);
            }
            case "2:1" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 90));
                holder.header.setLayoutParams(params);
            }
            case "3:2" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 120));
                holder.header.setLayoutParams(params);
            }
            case "3:1" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 60));
                holder.header.setLayoutParams(params);
            }
            case "2:3" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 200));
                holder.header.setLayoutParams(params);
            }
            // Same height as 2:3.
            case "9:16" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 200));
                holder.header.setLayoutParams(params);
            }
            case "3:4" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 240));
                holder.header.setLayoutParams(params);
            }
            case "16:7" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 80));
                holder.header.setLayoutParams(params);
            }
            case "16:9" -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 101));
                holder.header.setLayoutParams(params);
            }
            default -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ActivityHelper.dpToPx(activity, 120),
                        ActivityHelper.dpToPx(activity, 110));
                holder.header.setLayoutParams(params);
            }
        }
    }

    /**
     * Returns the number of items in the adapter, at most five.
     *
     * @return The number of items in the adapter.
     */
    @Override
    public final int getItemCount() {
        // Shows at most five frames. "12" gives 5 and "3" gives 3. Null or empty gives 0, and a
        // non-numeric string makes parseInt throw NumberFormatException.
        if (frameCount != null && !frameCount.equals("")) {
            return Math.min(Integer.parseInt(frameCount), 5);
        } else {
            return 0;
        }
    }

    /**
     * Hands the saved photo frame to the listener, or starts its download
     * when it isn't saved yet.
     *
     * @param position   The number of the selected photo frame, starting at 1.
     * @param folderName The name of the folder containing the photo frame.
     */
    public final void loadFrame(int position, String folderName) {
        // position is already 1-based here. Frame 3 of folder "winter" is the files dir plus
        // "/winter/.image_3.png".
        String photoframeTempPath = String.format(
                Locale.US,
                activity.getFilesDir().getAbsolutePath()
                        + "/" + folderName +
                        "/.image_%d.png", position);
        File file1 = new File(photoframeTempPath);

        Log.e("TAG", "savePhotoFrameToTemp: " + file1.exists());

        if (file1.exists()) {
            // The folder name is stored only when the frame opens from disk.
            this.folderName = folderName;
            listener.onFrameSelected(photoframeTempPath, folderName, frameCount);
        } else if (NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(activity, DownloadFrameActivity.class);
            intent.putExtra("FOLDERNAME", folderName);
            intent.putExtra("POSITION", position);
            intent.putExtra("FRAMENUMBER", frameCount);

            // 106 is the request code under which the download's result comes back to the
            // activity.
            activity.startActivityForResult(intent, 106);
        }
    }

    /**
     * A ViewHolder for the RecyclerView items that display photo frames.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image_sticker)
        public ImageView imgPhotoFrame;

        @BindView(R.id.img_download_frame)
        public RelativeLayout img_download_frame;

        @BindView(R.id.header)
        public CardView header;

        @BindView(R.id.progress)
        public ProgressBar progressbar;

        /**
         * Empty on purpose. Clicks are handled by the ItemClickListener set in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {
        }

        /**
         * Creates a new instance of the ViewHolder class with the given View object.
         *
         * @param itemView The View object that represents the item view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Handles the click event for each item in the RecyclerView.
     *
     * @param view The View object that was clicked.
     * @param i The position of the clicked item in the RecyclerView.
     */
    public static void onFrameItemClick(FrameListAdapter adapter, final int i, View view) {
        int code = Constants.defaultCode;

        // The ratio is saved before any permission or ad step, so it is stored even if the frame
        // never opens.
        PrefsHelper.putString("ratio", adapter.aspectRatio);

        final SerializableMarker localStickerImage = new SerializableMarker();

        String folderNameFinal = adapter.folderName;
        adapter.pendingPhoto = localStickerImage;
        // i is the 0-based adapter position, while frames are numbered from 1.
        adapter.frameNumber = i + 1;
        if (PermissionUtils.hasPermissions(adapter.activity)) {
            // Ad-free users open the frame at once. Others reach it through FrameSelectCallback
            // after the ad.
            if (AdsManager.isAdFree()) {
                adapter.loadFrame(adapter.frameNumber, folderNameFinal);
            } else {
                AdManager.showAdWithLoader(
                        adapter.activity,
                        AdConfig.frameListAd,
                        PrefsHelper.getBoolean("showLoaderInAds", false),
                        PrefsHelper.getInt("adsLoaderTime", 1000),
                        PrefsHelper.getBoolean(Constants.fullScreenAdsKey, false),
                        new FrameSelectCallback(adapter, folderNameFinal, view)
                );
            }
        } else {
            // From API 33 the app asks for media read and notification permissions, and on 23–32
            // for storage write. Below 23 nothing is requested at runtime. 1212 is the request
            // code. The click isn't repeated after a grant, so the user has to tap again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                adapter.activity.requestPermissions(new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.POST_NOTIFICATIONS}, 1212);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                adapter.activity.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1212);
            }
        }
    }
}
