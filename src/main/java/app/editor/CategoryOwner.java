/*
 * Builds every folder cell in code: a square image cell from ImageAdapter.squareCell with a
 * translucent black caption at its bottom holding the folder name and image count. items starts
 * empty and is filled by the owner; onBindViewHolder reads each CategoryItem, loads its first
 * image through imageLoader cropped to fill the square, and sets a new CategoryClickListener
 * carrying this adapter and that folder. Since the listener is rebuilt on each bind with the
 * folder object itself, a tap reports the folder bound last rather than an adapter position.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker's folder list: one square cell per folder with its newest image, its name and how
 * many images it holds. A tap goes to listener.onCategoryClick (through CategoryClickListener).
 */
public final class CategoryOwner extends RecyclerView.Adapter<CategoryOwner.Holder> {
    public final Context context;
    public final RequestManager imageLoader;
    public final ArrayList<CategoryItem> items = new ArrayList<>();
    /**
     * Not final, so it can be replaced after construction.
     */
    public picker.CategoryClickListener listener;

    public CategoryOwner(Context context, RequestManager imageLoader, picker.CategoryClickListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView count;

        public Holder(View cell, ImageView image, TextView name, TextView count) {
            super(cell);
            this.image = image;
            this.name = name;
            this.count = count;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        FrameLayout cell = ImageAdapter.squareCell(context, image);
        LinearLayout caption = new LinearLayout(context);
        caption.setOrientation(LinearLayout.VERTICAL);
        // Alpha 140 of 255, about 55% opaque, so the white text stays readable over any photo.
        caption.setBackgroundColor(Color.argb(140, 0, 0, 0));
        // 4dp in pixels, truncated by the cast: at density 1.5 that is 6 px.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        caption.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        TextView count = new TextView(context);
        count.setTextColor(Color.WHITE);
        caption.addView(name);
        caption.addView(count);
        // A FrameLayout stacks its children, so with MATCH_PARENT width and Gravity.BOTTOM the
        // caption lies across the foot of the cell over the image.
        cell.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new Holder(cell, image, name, count);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryItem folder = items.get(position);
        // The scan lists each folder's images newest first.
        if (!folder.items.isEmpty()) {
            // Index 0 is the newest image by the scan's order; an empty folder skips the load,
            // where get(0) would throw.
            imageLoader.load(new File(folder.items.get(0).path)).centerCrop().into(holder.image);
        }
        holder.name.setText(folder.name);
        // The number of entries in the folder's list, so a folder of 12 images shows "12".
        holder.count.setText(String.valueOf(folder.items.size()));
        // Set on each bind, so a recycled cell reports the folder it now shows.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, folder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
