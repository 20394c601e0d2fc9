/*
 * Binds a list of art icon names to cells that each load a remote image built from the name. Glide
 * loads the image while a progress bar shows, and the selected cell gets a border. Cells past
 * index 3 show a premium badge unless their index is in ArtLayout.tempPremiumArtList. A click
 * moves the selection, rebinds the old and new cells, and forwards the view, position and badge to
 * layout. The adapter never fills artIcons or layout itself, and layout must be set before the
 * first click because onClick calls it directly.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.ArtLayout;

import app.editor.AppConstants2;
import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class ArtAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first cell shows its border before any click.
     */
    public int selectedPosition = 0;
    public Context context;
    public ArrayList<String> artIcons = new ArrayList<>();
    public ArtLayout layout;

    public final class ArtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ProgressBar progressBar;
        public View selectedBorder;
        public ImageView premiumIcon;

        public ArtViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageViewItem);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            progressBar = (ProgressBar) view.findViewById(R.id.dripprogress);
            premiumIcon = (ImageView) view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is kept before it is overwritten so both cells rebind. Example:
            // with 2 selected, a click on 5 rebinds 2, which loses its border, and 5, which gains
            // it, and no other cell.
            int previousSelected = selectedPosition;
            selectedPosition = getAdapterPosition();
            notifyItemChanged(previousSelected);
            notifyItemChanged(selectedPosition);
            // The clicked cell's own badge view is passed along with its position.
            layout.onLayoutListClick(view, getAdapterPosition(), premiumIcon);
        }
    }

    public ArtAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final ArtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ArtViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_art, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArtViewHolder viewHolder = (ArtViewHolder) holder;

        // The border is set both ways on every bind so a recycled holder never keeps a border from
        // its last position.
        viewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? View.VISIBLE : View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppConstants2.domainUrl);
        stringBuilder.append("/Christmasphotoeditordata");
        stringBuilder.append("/art/icon/");
        String url = stringBuilder.toString();

        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(url);
        stringBuilder2.append(this.artIcons.get(i));
        stringBuilder2.append(".webp");
        // The URL is domainUrl, then two fixed path segments, then the icon name and ".webp".
        // Example: the name "7" gives domainUrl + ".../art/icon/7.webp".
        String sb = stringBuilder2.toString();

        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("onBindViewHolder: ");
        stringBuilder3.append(sb);
        Log.e("TAG", stringBuilder3.toString());
        // The progress bar is shown before every load. ArtProgressListener hides it once the image
        // is ready.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // AUTOMATIC lets Glide pick what to cache on disk, and the listener hides this holder's
        // progress bar on success or failure.
        Glide.with(this.context).load(sb).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ArtProgressListener(viewHolder))
                .into(viewHolder.imageView);
        // Items after the fourth show the premium icon unless listed in tempPremiumArtList
        if (i > 3) {
            viewHolder.premiumIcon.setVisibility(View.VISIBLE);
            List<Integer> list = ArtLayout.tempPremiumArtList;
            // The null and empty checks come first so contains is never called on a null list. The
            // empty branch leaves the badge visible. Example: with the list [5], index 5 hides the
            // badge and index 6 keeps it.
            if (list == null || list.size() <= 0 || !(ArtLayout.tempPremiumArtList.contains(Integer.valueOf(i)))) {
            } else {
                viewHolder.premiumIcon.setVisibility(View.GONE);
            }
            // The return skips the hide below, which applies only to indexes 0 to 3. Every path
            // sets the badge explicitly, so recycled holders are reset.
            return;
        }
        viewHolder.premiumIcon.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // The count follows artIcons, so whoever edits that list must notify the adapter.
        return this.artIcons.size();
    }
}
