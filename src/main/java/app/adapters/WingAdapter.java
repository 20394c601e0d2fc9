/*
 * Shows wing images fetched by name from a remote folder and tracks one selected row. Each bind
 * sets the selection border, shows the progress bar, starts a Glide load whose WingLoadListener
 * hides that bar when it ends, and sets the premium badge. A click moves selectedIndex and rebinds
 * the old and new rows. It then reports the view, position and badge to the LayoutClickListener,
 * which must be set before any click.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstants2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.WingLayout;
import app.filters.FilterUtils;
import helpers.PathUtils;
import helpers.ViewInflater;
import listeners.LayoutClickListener;

import java.util.ArrayList;

public final class WingAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedIndex = 0;
    public LayoutClickListener listener;
    public ArrayList<String> wingNames = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WingViewHolder wingViewHolder = (WingViewHolder) holder;
        // Visibility is set both ways on each bind, since a recycled row may have shown the border
        // before.
        wingViewHolder.border.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        StringBuilder builder = new StringBuilder();
        // The URL is made from the domain, two fixed path parts, the wing name and a .webp suffix.
        FilterUtils.appendAll(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/wings/");
        String url = PathUtils.appendAndBuild(builder, wingNames.get(position), ".webp");
        wingViewHolder.progress.setVisibility(View.VISIBLE);
        // AUTOMATIC lets Glide choose what to keep in the disk cache for this remote image.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new WingLoadListener(wingViewHolder)).into(wingViewHolder.image);
        // Positions 0 to 3 are always free. From 4 on, the badge shows unless
        // WingLayout.unlockedIndexes contains the position. Both branches set visibility because
        // rows are recycled.
        if (position > 3) {
            wingViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            if (WingLayout.unlockedIndexes != null && WingLayout.unlockedIndexes.size() > 0 && WingLayout.unlockedIndexes.contains(position)) {
                wingViewHolder.premiumIcon.setVisibility(View.GONE);
            }
        } else {
            wingViewHolder.premiumIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new WingViewHolder(ViewInflater.inflate(parent, R.layout.item_neon, parent, false));
    }

    @Override
    public int getItemCount() {
        return wingNames.size();
    }

    public WingAdapter(Context context) {
        this.context = context;
    }

    public final class WingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ProgressBar progress;
        public View border;
        public ImageView premiumIcon;

        public WingViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem1);
            border = view.findViewById(R.id.selectedBorder);
            progress = view.findViewById(R.id.dripprogress);
            premiumIcon = view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old index is saved first so that both rows are rebound: one loses its border and
            // the other gains it.
            int oldIndex = selectedIndex;
            selectedIndex = getAdapterPosition();
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
            // getAdapterPosition is read again here; it returns NO_POSITION (-1) if the item was
            // removed while a change is pending.
            listener.onLayoutListClick(view, getAdapterPosition(), premiumIcon);
        }
    }
}
