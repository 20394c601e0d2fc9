/*
 * Shows a grid of photos from the selected album, with an optional camera tile in front. groups,
 * selectedIndex, pending and getCurrentItems are inherited from ItemGroupAdapter, and pending
 * holds the selected paths. The camera tile takes position 0 only while showCamera is true and the
 * first album is selected, and in that case every photo position is shifted by one. Thumbnails are
 * loaded with Glide at a square size equal to the screen width divided by the column count.
 */
package app.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.PickerCallback;
import helpers.ViewInflater;
import app.models.AlbumInfo;
import app.models.Filter;
import imaging.BitmapUtils;

public final class PhotoPickerAdapter extends ItemGroupAdapter {
    public static boolean loaded = false;
    public PickerCallback listener = null;
    public View.OnClickListener clickListener = null;
    public RequestManager requestManager;
    public boolean showCamera = true;
    public int thumbSize;

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PhotoViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image_view_picker);
        }
    }

    public PhotoPickerAdapter(Context context, RequestManager requestManager, List<AlbumInfo> groups, ArrayList<String> selectedPaths, int columnCount) {
        this.groups = groups;
        this.requestManager = requestManager;
        // The first call with 4 is overwritten right away by the second, so only columnCount
        // decides the final thumbSize.
        computeThumbSize(context, 4);
        computeThumbSize(context, columnCount);
        ArrayList arrayList2 = new ArrayList();
        // Copies the given selection into a new list, so later changes to selectedPaths do not
        // reach the adapter.
        this.pending = arrayList2;
        if (selectedPaths != null) {
            arrayList2.addAll(selectedPaths);
        }
    }

    public final void computeThumbSize(Context context, int columnCount) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 pixel wide screen with 3 columns gives 360 pixel thumbnails; a
        // columnCount of 0 throws ArithmeticException.
        this.thumbSize = displayMetrics.widthPixels / columnCount;
    }

    public final boolean shouldShowCamera() {
        return this.showCamera && this.selectedIndex == 0;
    }

    public final int getItemCount() {
        int i;
        if (this.groups.size() == 0) {
            i = 0;
        } else {
            i = getCurrentItems().size();
        }
        // Example: 10 photos in the first album with the camera shown gives 11 items; with no
        // albums at all the count is 0, or 1 if the camera shows.
        return shouldShowCamera() ? i + 1 : i;
    }

    // 100 is the camera tile at the first position, 101 a photo
    public final int getItemViewType(int i) {
        if (!shouldShowCamera() || i != 0) {
            return 101;
        }
        return 100;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_photo, viewGroup, false));
        // Only the camera tile gets a centered icon and a click forwarder here; photo holders get
        // their listener on each bind.
        if (i == 100) {
            photoViewHolder.image.setScaleType(ImageView.ScaleType.CENTER);
            photoViewHolder.image.setOnClickListener(new ClickForwarder(this));
        }
        return photoViewHolder;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        if (getItemViewType(i) == 101) {
            List<Filter> currentItems = getCurrentItems();
            if (shouldShowCamera()) {
                // Removes the camera offset, so adapter position 3 maps to photo index 2.
                i--;
            }
            Filter filter = (Filter) ((ArrayList) currentItems).get(i);
            if (BitmapUtils.isContextValid(photoViewHolder.image.getContext())) {
                this.requestManager.load(new File(filter.path)).apply(new RequestOptions().override(this.thumbSize, this.thumbSize)).placeholder(R.drawable.image_show).into(photoViewHolder.image);
            }
            // The selected state mirrors whether this path is in pending, which restores the
            // highlight each time a holder is rebound.
            photoViewHolder.image.setSelected(this.pending.contains(filter.path));
            photoViewHolder.image.setOnClickListener(new PickerItemClickListener(this, photoViewHolder, filter));
            return;
        }
        photoViewHolder.image.setImageResource(R.drawable.black_border);
    }

    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // Clearing the request stops a pending load from landing in the view after the view is
        // reused for another photo.
        this.requestManager.clear(photoViewHolder.image);
        super.onViewRecycled(photoViewHolder);
    }
}
