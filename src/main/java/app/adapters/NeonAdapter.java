/*
 * Lists neon items for three categories, spiral, shape and frame, chosen by the "sprial", "shape"
 * and "frame" preference flags. Each category keeps its own selected position. Binding copies the
 * active category's position into selectedIndex, and a tap updates both and then calls
 * layoutListener, which the caller assigns. Every row after the first loads its icon from a remote
 * address built from the item name. Positions 0 to 3 never show the premium badge.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.NeonLayout;

import java.util.ArrayList;

import app.editor.AppConstants2;
import app.filters.FilterUtils;
import helpers.PathUtils;
import helpers.ViewInflater;
import listeners.LayoutClickListener;
import app.prefs.PrefsHelper;

public final class NeonAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared highlight position. onBindViewHolder overwrites it from the active category's field,
     * so while a category flag is set, assigning this field alone does not move the highlight.
     */
    public int selectedIndex = 0;
    public int spiralSelected = 0;
    public int shapeSelected = 0;
    public int frameSelected = 0;
    public LayoutClickListener layoutListener;
    public ArrayList<String> items = new ArrayList<>();


    public final class NeonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedBorder;
        public ImageView thumbnail;
        public ProgressBar progress;
        public ImageView premiumIcon;

        @Override
        public void onClick(View v) {
            // The old position is kept so that both the previously highlighted row and the new one
            // are rebound.
            int startPosition = NeonAdapter.this.selectedIndex;
            // The flags are checked in this order, here and in onBindViewHolder, so if several are
            // set spiral wins, then shape, then frame.
            if (PrefsHelper.getBoolean("sprial", false)) {
                spiralSelected = this.getAdapterPosition();
            } else if (PrefsHelper.getBoolean("shape", false)) {
                shapeSelected = this.getAdapterPosition();

            } else if (PrefsHelper.getBoolean("frame", false)) {
                // Only the frame choice is also saved to preferences, under "poistionframe".
                PrefsHelper.putInt("poistionframe", this.getAdapterPosition());
                frameSelected = this.getAdapterPosition();
            }
            selectedIndex = this.getAdapterPosition();
            NeonAdapter.this.notifyItemChanged(startPosition);
            notifyItemChanged(NeonAdapter.this.selectedIndex);
            NeonAdapter.this.layoutListener.onLayoutListClick(v, getAdapterPosition(), this.premiumIcon);
        }

        public NeonViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageViewItem1);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            progress = view.findViewById(R.id.dripprogress);
            premiumIcon = view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_neon, viewGroup, false);
        return new NeonViewHolder(inflate);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NeonViewHolder neonViewHolder = (NeonViewHolder) viewHolder;
        if (PrefsHelper.getBoolean("sprial", false)) {
            this.selectedIndex = spiralSelected;
        } else if (PrefsHelper.getBoolean("shape", false)) {
            this.selectedIndex = shapeSelected;
        } else if (PrefsHelper.getBoolean("frame", false)) {
            this.selectedIndex = frameSelected;
        }

        neonViewHolder.selectedBorder.setVisibility(i == this.selectedIndex ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();

        FilterUtils.appendAll(sb, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/neon/icon/");

        // buildPath receives the prefix built above, the item name and the ".webp" suffix, and
        // Glide loads its result for this row.
        String str = PathUtils.buildPath(sb, items.get(i), ".webp");
        neonViewHolder.progress.setVisibility(View.VISIBLE);

        // Position 0 hides the spinner and shows the local none drawable without loading anything
        // remote.
        if (i == 0) {
            neonViewHolder.progress.setVisibility(View.GONE);
            neonViewHolder.thumbnail.setImageResource(R.drawable.none);
        } else {
           // The spinner made visible above stays visible unless ImageLoadListener, which gets
           // this row's holder, changes it.
           Glide.with(this.context).load(str).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ImageLoadListener(neonViewHolder)).into(neonViewHolder.thumbnail);


        }

        // The premium badge stays visible unless the item is in the current category's unlocked list
        if (i > 3) {
            // Rows from position 4 on start with the badge visible, and each return below leaves
            // it visible; a null list or no category flag also leaves it visible. Positions 0 to 3
            // skip this block and reach the hiding call.
            neonViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            if (PrefsHelper.getBoolean("sprial", false)) {
                if (NeonLayout.tempPremiumNeonSpiralList == null || !NeonLayout.tempPremiumNeonSpiralList.contains(Integer.valueOf(i))) {
                    return;
                }
            } else if (PrefsHelper.getBoolean("shape", false)) {
                if (NeonLayout.tempPremiumNeonShapeList == null || !NeonLayout.tempPremiumNeonShapeList.contains(Integer.valueOf(i))) {
                    return;
                }
            } else {
                if (!PrefsHelper.getBoolean("frame", false)) {
                    return;
                }
                if (NeonLayout.tempPremiumNeonFrameList == null || !NeonLayout.tempPremiumNeonFrameList.contains(Integer.valueOf(i))) {
                    return;
                }
            }
        }

        neonViewHolder.premiumIcon.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    public NeonAdapter(Context context) {
        this.context = context;
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to tempList do not reach
     * it, and then rebinds every row.
     */
    public final void setItems(ArrayList<String> tempList) {
        this.items.clear();
        this.items.addAll(tempList);
        notifyDataSetChanged();
    }
}
