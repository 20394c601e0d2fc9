/*
 * Shows sticker images in a list with Glide. It loads from thumbs when that list is set and from
 * paths when it is not. On each bind the row gets a new StickerClickListener that carries the
 * adapter, the bound position and the holder.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;

import java.util.List;

public final class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {
    public Context context;
    public StickerListener listener;
    /**
     * Source list given to the constructor. Its size is the item count.
     */
    public List<String> paths;
    /** Small pictures shown in the list in place of the images at paths, or null. */
    public List<String> thumbs;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image_view_item_sticker);
        }
    }

    public interface StickerListener {
        void onBitmapSelected(Bitmap bitmap);
    }

    /**
     * thumbs is not set here, so it stays null and rows load from paths until a caller assigns it.
     */
    public StickerListAdapter(Context context, List list, StickerListener stickerListener) {
        this.context = context;
        this.paths = list;
        this.listener = stickerListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count comes from paths even when thumbs is used, so a set thumbs list must be at
        // least as long as paths.
        return this.paths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
        // Glide loads into the recycled ImageView, which replaces the image from the holder's
        // previous bind.
        Glide.with(this.context).load((this.thumbs != null ? this.thumbs : this.paths).get(position)).into(stickerViewHolder.imageView);
        // A new listener is created on each bind, so it always carries the position this row was
        // last bound to.
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position, stickerViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sticker, viewGroup, false));
    }
}
