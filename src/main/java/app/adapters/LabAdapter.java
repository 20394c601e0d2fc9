/*
 * Shows lab thumbnails from the remote server in a list with one selected row, and passes taps to
 * a PixLabLayout. fileNames and layout are public fields that are filled in from outside. A tap
 * moves selectedPos, redraws the old and new rows, and then gives the layout the view, the new
 * position and that row's premium icon. Binding builds each image URL, shows a spinner until
 * LabProgressListener hides it, and checks PixLabLayout.unlockedIndexes for rows after the fourth.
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
import com.jalsanex.photo.editor.layout.PixLabLayout;

import java.util.ArrayList;

import helpers.PathUtils;
import helpers.ViewInflater;
import app.filters.FilterUtils;
import app.editor.AppConstants2;

public final class LabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> fileNames = new ArrayList<>();
    public PixLabLayout layout;

    /**
     * Starts at 0, so the first row shows the selection border before any tap.
     */
    public int selectedPos = 0;

    public final class LabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedBorder;
        public ImageView premiumIcon;
        public ProgressBar progressBar;
        public ImageView thumbnail;

        public LabViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.progressBar = (ProgressBar) view.findViewById(R.id.dripprogress);
            this.premiumIcon = (ImageView) view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            LabAdapter labAdapter = LabAdapter.this;
            // Captured before the update, so the previously selected row can be redrawn without
            // its border.
            int i = labAdapter.selectedPos;
            labAdapter.selectedPos = getAdapterPosition();
            LabAdapter.this.notifyItemChanged(i);
            LabAdapter labAdapter2 = LabAdapter.this;
            labAdapter2.notifyItemChanged(labAdapter2.selectedPos);
            LabAdapter.this.layout.onLayoutListClick(view, getAdapterPosition(), this.premiumIcon);
        }
    }

    public LabAdapter(Context context) {
        this.context = context;
    }

    public final int getItemCount() {
        return this.fileNames.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the drip item layout, so the holder looks up the same view ids as the drip style
        // list.
        return new LabViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_drip, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LabViewHolder labViewHolder = (LabViewHolder) viewHolder;
        labViewHolder.selectedBorder.setVisibility(i == this.selectedPos ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        // The URL pieces come in this order: server domain, data folder, "/lab/", file name, then
        // ".webp".
        FilterUtils.appendAll(sb, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
        String url = PathUtils.build(sb, this.fileNames.get(i), ".webp");
        // Turned on for every bind, since a recycled holder may have had it hidden by an earlier
        // load.
        labViewHolder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new LabProgressListener(labViewHolder)).into(labViewHolder.thumbnail);
        // Items after the fourth show the premium icon unless they are listed as unlocked
        if (i > 3) {
            // Worked case: at i = 4 the icon is shown, and it stays shown when unlockedIndexes is
            // null, empty or lacks 4; only a list that contains 4 reaches the line that hides it,
            // and positions 0 to 3 skip this block and always hide it.
            labViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            ArrayList<Integer> arrayList = PixLabLayout.unlockedIndexes;
            if (arrayList != null && arrayList.size() > 0) {
                if (!PixLabLayout.unlockedIndexes.contains(Integer.valueOf(i))) {
                    return;
                }
            } else {
                return;
            }
        }
        labViewHolder.premiumIcon.setVisibility(View.GONE);
    }
}
