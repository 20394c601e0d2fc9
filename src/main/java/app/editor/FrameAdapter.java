package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.model.ListFrameModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ads.AdManager;
import app.prefs.PrefsHelper;
import config.AdConfig;
import helpers.ViewInflater;
import network.NetworkUtils;

/**
 * Grid of the frames of one category. items holds ListFrameModel entries and, in between, plain
 * Objects that stand for native ad slots. Each frame cell takes the category's ratio and shows
 * the server thumbnail; a tap reports the frame number to the listener.
 */
public final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FRAME = 0;
    private static final int TYPE_AD = 1;

    public final Activity activity;
    public final ArrayList<Object> items;
    /** "w:h" of the category's frames, e.g. "9:16". */
    public String ratio;
    /** When true, the "not downloaded yet" mark is never shown. */
    public boolean hideDownloadMark;
    public final FrameClickListener listener;

    public FrameAdapter(Activity activity, ArrayList<Object> items, String ratio, boolean hideDownloadMark, FrameClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.ratio = ratio;
        this.hideDownloadMark = hideDownloadMark;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ListFrameModel ? TYPE_FRAME : TYPE_AD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FRAME) {
            return new FrameHolder(ViewInflater.inflate(parent, R.layout.pf_item_sticker_photo, parent, false));
        }
        return new AdHolder(ViewInflater.inflate(parent, R.layout.item_ad_container_180, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            bindAd((AdHolder) holder, position);
            return;
        }
        final ListFrameModel frame = (ListFrameModel) items.get(position);
        FrameHolder frameHolder = (FrameHolder) holder;

        // Two columns: a cell fills half the screen (less the item's padding) and is as tall as
        // the ratio makes it.
        int cellWidth = activity.getResources().getDisplayMetrics().widthPixels / 2
                - holder.itemView.getPaddingLeft() - holder.itemView.getPaddingRight();
        frameHolder.header.getLayoutParams().width = cellWidth;
        frameHolder.header.getLayoutParams().height = cellHeight(cellWidth);

        // Glide fills the cell when the thumbnail arrives; no spinner is kept over it.
        frameHolder.progress.setVisibility(View.GONE);
        String thumbUrl = String.format(Locale.US, Constants.domainUrl + Constants.frameThumbPathFormat, frame.folder, frame.frameNumber);
        Glide.with(activity)
                .load(thumbUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(frameHolder.image);

        // Same file the screens open: <filesDir>/<folder>/.image_<number>.png.
        File local = new File(activity.getFilesDir().getAbsolutePath() + "/" + frame.folder + "/.image_" + frame.frameNumber + ".png");
        frameHolder.downloadMark.setVisibility(hideDownloadMark || local.exists() ? View.GONE : View.VISIBLE);

        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFrameClick(frame.frameNumber);
                }
            }
        });
    }

    /** Height for a cell of the given width; ratios that do not parse count as 3:4. */
    public int cellHeight(int cellWidth) {
        float w = 3;
        float h = 4;
        if (ratio != null && ratio.contains(":")) {
            try {
                String[] parts = ratio.split(":");
                w = Float.parseFloat(parts[0]);
                h = Float.parseFloat(parts[1]);
            } catch (NumberFormatException ignored) {
                w = 3;
                h = 4;
            }
        }
        return (int) (cellWidth * h / w);
    }

    private void bindAd(AdHolder holder, int position) {
        // An ad slot spans both columns of a staggered grid.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
        // Same rule as the frame category list: online, not premium, Google network.
        if (NetworkUtils.isConnected() && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false) && AdConfig.frameNativeNetwork.equals("Google")) {
            AdManager.loadNative(activity, holder.adContainer, holder.shimmer, AdConfig.frameNativePrimaryId, AdConfig.frameNativeSecondaryId, AdConfig.frameNativeTertiaryId, AdConfig.frameNativeNetwork, R.layout.top_on_185dp, items, position, null);
        } else {
            holder.shimmer.setVisibility(View.GONE);
        }
    }

    public static final class FrameHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout downloadMark;
        public final CardView header;
        public final ProgressBar progress;

        public FrameHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_sticker);
            downloadMark = itemView.findViewById(R.id.img_download_frame);
            header = itemView.findViewById(R.id.header);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adContainer;
        public final ShimmerFrameLayout shimmer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.linear_ad);
            shimmer = itemView.findViewById(R.id.shimmer_native_185);
        }
    }
}
