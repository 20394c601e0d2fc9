/*
 * Shows drip background thumbnails from the remote server in a list with a single selected row,
 * and forwards taps to a DripLayout. fileNames and layout are public fields that are filled in
 * from outside. Tapping a row moves selectedPos, redraws the previously and newly selected rows,
 * and calls the layout's background handler with the new position. Binding loads each thumbnail
 * through Glide and lets NeonProgressListener hide the spinner when the load ends.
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
import com.jalsanex.photo.editor.layout.DripLayout;

import java.util.ArrayList;

import helpers.PathUtils;
import helpers.ViewInflater;
import app.filters.FilterUtils;
import app.editor.AppConstants2;

public final class DripBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> fileNames = new ArrayList<>();
    public DripLayout layout;

    /**
     * Defaults to 0, so the first background is drawn as selected until another row is tapped.
     */
    public int selectedPos = 0;

    public final class NeonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedBorder;
        public ImageView premiumIcon;
        public ProgressBar progressBar;
        public ImageView thumbnail;

        public NeonViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem1);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.progressBar = (ProgressBar) view.findViewById(R.id.dripprogress);
            this.premiumIcon = (ImageView) view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            DripBackgroundAdapter neonAdapter = DripBackgroundAdapter.this;
            // Read before it is reassigned, so the previous row can be redrawn without the border.
            int i = neonAdapter.selectedPos;
            neonAdapter.selectedPos = getAdapterPosition();
            DripBackgroundAdapter.this.notifyItemChanged(i);
            DripBackgroundAdapter neonAdapter2 = DripBackgroundAdapter.this;
            neonAdapter2.notifyItemChanged(neonAdapter2.selectedPos);
            DripBackgroundAdapter.this.layout.onBackgroundListClick(view, getAdapterPosition());
        }
    }

    public DripBackgroundAdapter(Context context) {
        this.context = context;
    }

    public final int getItemCount() {
        return this.fileNames.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NeonViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_neon, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NeonViewHolder neonViewHolder = (NeonViewHolder) viewHolder;
        neonViewHolder.selectedBorder.setVisibility(i == this.selectedPos ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        // Same URL shape as the style list, but under the background folder: domain, data folder,
        // "/drip/background/", file name, then ".webp".
        FilterUtils.appendAll(sb, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/drip/background/");
        String url = PathUtils.build(sb, this.fileNames.get(i), ".webp");
        // Shown on each bind because a recycled holder may still have the spinner hidden from an
        // earlier load.
        neonViewHolder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new NeonProgressListener(neonViewHolder)).into(neonViewHolder.thumbnail);
        // Unlike the style list, backgrounds have no premium check, so the icon is hidden at every
        // position.
        neonViewHolder.premiumIcon.setVisibility(View.GONE);
    }
}
