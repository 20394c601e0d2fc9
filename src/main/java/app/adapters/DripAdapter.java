/*
 * Shows drip style thumbnails downloaded from a remote server, marks one row as selected and
 * reports taps to a DripLayout. The fileNames list and the dripLayout field are public and are
 * filled in from outside; the adapter only reads them. A tap moves selectedPos, redraws the old
 * and new rows so the border moves, and then gives the layout the tapped view, the position and
 * that row's premium icon. Binding builds the image URL from the file name and shows a spinner
 * until DripProgressListener hides it.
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
import java.util.List;

import helpers.PathUtils;
import helpers.ViewInflater;
import app.filters.FilterUtils;
import app.editor.AppConstants2;

public final class DripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> fileNames = new ArrayList<>();
    public DripLayout dripLayout;

    /**
     * Starts at 0, so the first row has the selection border before any tap.
     */
    public int selectedPos = 0;

    public final class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedBorder;
        public ImageView premiumIcon;
        public ProgressBar progressBar;
        public ImageView thumbnail;

        public DripViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.progressBar = (ProgressBar) view.findViewById(R.id.dripprogress);
            this.premiumIcon = (ImageView) view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            DripAdapter dripAdapter = DripAdapter.this;
            // The old position must be read before it is overwritten, so that row can be redrawn
            // without its border.
            int i = dripAdapter.selectedPos;
            dripAdapter.selectedPos = getAdapterPosition();
            DripAdapter.this.notifyItemChanged(i);
            DripAdapter dripAdapter2 = DripAdapter.this;
            dripAdapter2.notifyItemChanged(dripAdapter2.selectedPos);
            // The premium icon view is passed along so the layout can act on that row's icon
            // directly.
            DripAdapter.this.dripLayout.onLayoutListClick(view, getAdapterPosition(), this.premiumIcon);
        }
    }

    public DripAdapter(Context context) {
        this.context = context;
    }

    public final int getItemCount() {
        return this.fileNames.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DripViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_drip, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DripViewHolder dripViewHolder = (DripViewHolder) viewHolder;
        dripViewHolder.selectedBorder.setVisibility(i == this.selectedPos ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        // The URL is made of the server domain, the data folder and the style folder, followed by
        // the file name and a .webp extension.
        FilterUtils.appendAll(sb, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/drip/style/");
        String url = PathUtils.build(sb, this.fileNames.get(i), ".webp");
        // Made visible on every bind because a recycled holder may still have it hidden from an
        // earlier load.
        dripViewHolder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new DripProgressListener(dripViewHolder)).into(dripViewHolder.thumbnail);
        // Items after the fourth show the premium icon unless they are listed as unlocked
        if (i > 3) {
            // Worked case: for i = 5 the icon is shown, and it is hidden again only when
            // tempPremiumDripList is non-empty and contains 5; a null or empty list keeps it
            // visible, and positions 0 to 3 skip this block and always hide it.
            dripViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            List<Integer> list = DripLayout.tempPremiumDripList;
            if (list != null && list.size() > 0) {
                if (!DripLayout.tempPremiumDripList.contains(Integer.valueOf(i))) {
                    return;
                }
            } else {
                return;
            }
        }
        dripViewHolder.premiumIcon.setVisibility(View.GONE);
    }
}
