/*
 * Backs a vertical list that mixes frame categories with ad slots. Each FrameCategory item gets a
 * row with its title, a horizontal strip of frames and a "more" button, and every other item gets
 * a native-ad container. Frame taps from the inner strips come back through onFrameSelected and go
 * on to the outer listener. openFrame logs the chosen category, stores its ratio and masking flag
 * in preferences, sets the static collage fields and starts the frame screen. Binding a category
 * row also sets those statics, so after scrolling they hold the last bound row until openFrame
 * sets them again.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.adapters.FrameListAdapter;
import com.jalsanex.photo.editor.frame.FrameCategory;
import com.jalsanex.photo.editor.frame.PhotoFrameActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ads.AdManager;
import config.AdConfig;
import app.listeners.ConfirmDialogClickListener;
import network.NetworkUtils;
import app.prefs.PrefsHelper;
import helpers.ViewInflater;

public final class FrameCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FrameListAdapter.OnFrameSelectedListener {

    /**
     * The view type depends only on the item's class, not on its position.
     */
    private static final int TYPE_FRAME = 0;
    private static final int TYPE_AD = 1;
    public Activity activity;

    public List<Object> items;
    /**
     * One pool is shared by every row's inner RecyclerView, so thumbnail views that scroll out of
     * one row can be reused by another.
     */
    public RecyclerView.RecycledViewPool viewPool;

    public FrameListAdapter.OnFrameSelectedListener listener;

    /**
     * These are static, so all adapter instances share them. Both start at 0 and are set in
     * openFrame and on each bind of a category row.
     */
    public static int collageNum = 0, collageType = 0;

    @Override
    public final void onFrameSelected(String path, String number, String is_masking) {
        // This adapter is passed to every FrameListAdapter it creates, so frame taps in any row
        // arrive here and are forwarded unchanged.
        listener.onFrameSelected(path, number, is_masking);
    }


    public static final class FrameViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RelativeLayout content;
        public RecyclerView recycler;
        public TextView moreButton;

        public FrameViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_recy);
            content = itemView.findViewById(R.id.relative_content);
            recycler = itemView.findViewById(R.id.recyclerView_frame);
            moreButton = itemView.findViewById(R.id.txt_more);
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout adContainer;
        public ShimmerFrameLayout shimmer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.linear_ad);
            shimmer = itemView.findViewById(R.id.shimmer_native_185);
        }
    }

    /**
     * position must index a FrameCategory. An ad item there makes the cast throw, and -1
     * (RecyclerView's NO_POSITION) makes get throw.
     */
    public final void openFrame(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("Frame", ((FrameCategory) items.get(position)).getTitle());
        FirebaseAnalytics.getInstance(activity).logEvent("Frame_Category", bundle);

        PrefsHelper.putString("ratio", ((FrameCategory) items.get(position)).getRatio());
        // A null masking flag is stored as the string "False", so "is_masking" is always written
        // with a non-null value.
        PrefsHelper.putString("is_masking",
                ((FrameCategory) items.get(position)).getIs_masking() != null ?
                        ((FrameCategory) items.get(position)).getIs_masking() : "False");
        Intent intent = new Intent(activity, PhotoFrameActivity.class);
        intent.putExtra("frame", (FrameCategory) items.get(position));
        intent.putExtra("folder", ((FrameCategory) items.get(position)).getFolder());
        intent.putExtra("framenumber", ((FrameCategory) items.get(position)).getFrame_number());
        collageNum = ((FrameCategory) items.get(position)).getCollage_num();
        collageType = ((FrameCategory) items.get(position)).getCollage_type();
        // Request code 106 marks this launch when the result comes back to activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 106);
    }

    public FrameCategoryAdapter(Activity activity, List<Object> items, FrameListAdapter.OnFrameSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        // Each adapter makes its own pool, shared by that adapter's rows only.
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_FRAME inflates the ad layout.
        if (viewType == TYPE_FRAME) {
            View view = ViewInflater.inflate(parent, R.layout.pf_recy_item, parent, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView_frame);
            // The pool is attached once, when the row view is created, not on every bind.
            recyclerView.setRecycledViewPool(viewPool);
            return new FrameViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_ad_container_180, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Any item that is not a FrameCategory is bound as an ad slot.
        return items.get(position) instanceof FrameCategory ? TYPE_FRAME : TYPE_AD;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FRAME) {
            FrameViewHolder frameHolder = (FrameViewHolder) holder;
            frameHolder.content.setVisibility(View.VISIBLE);

            // A one-span horizontal grid keeps the frames in a single sideways line. A new layout
            // manager and a new inner adapter are set on every bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            frameHolder.recycler.setLayoutManager(gridLayoutManager);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("Frame", ((FrameCategory) items.get(position)).getTitle());
            // Logging and the is_masking write run on every bind, not only on selection, so
            // scrolling past rows also logs Frame_Category events.
            FirebaseAnalytics.getInstance(activity).logEvent("Frame_Category", bundle);

            PrefsHelper.putString("is_masking",
                    ((FrameCategory) items.get(position)).getIs_masking() != null ?
                            ((FrameCategory) items.get(position)).getIs_masking() : "False");

            String framePath = ((FrameCategory) items.get(position)).getFolder();
            String frameNumber = ((FrameCategory) items.get(position)).getFrame_number();
            intent.putExtra("frame", (FrameCategory) items.get(position));
            intent.putExtra("folder", ((FrameCategory) items.get(position)).getFolder());
            intent.putExtra("framenumber", ((FrameCategory) items.get(position)).getFrame_number());
            collageNum = ((FrameCategory) items.get(position)).getCollage_num();
            collageType = ((FrameCategory) items.get(position)).getCollage_type();
            // The inner adapter gets the category's folder, frame number and ratio, and this
            // adapter as its selection listener.
            FrameListAdapter frameListAdapter = new FrameListAdapter(activity,
                    framePath, frameNumber, this, ((FrameCategory) items.get(position)).getRatio());
            frameHolder.recycler.setAdapter(frameListAdapter);
            frameHolder.title.setText(((FrameCategory) items.get(position)).getTitle());
            // The "more" tap goes through ConfirmDialogClickListener, which receives this adapter
            // and the holder.
            frameHolder.moreButton.setOnClickListener(new ConfirmDialogClickListener(this, holder, 3));

        } else {

            // An ad loads only when the device is online, the premium preference is false or
            // absent, and the configured network is exactly "Google". Otherwise the shimmer
            // placeholder is hidden and the slot stays empty.
            if (NetworkUtils.isConnected() && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false) && AdConfig.frameNativeNetwork.equals("Google")) {
                AdManager.loadNative(activity, ((AdViewHolder) holder).adContainer, ((AdViewHolder) holder).shimmer, AdConfig.frameNativePrimaryId, AdConfig.frameNativeSecondaryId, AdConfig.frameNativeTertiaryId, AdConfig.frameNativeNetwork, R.layout.top_on_185dp, items, position, null);

            } else {
                ((AdViewHolder) holder).shimmer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final int getItemCount() {
        // Frame rows and ad slots are counted alike.
        return items.size();
    }
}
