/*
 * Shows the images held in images and tracks a separate selectedImages list, matching entries by
 * path rather than by object, so items copied from the constructor's selected list still tick the
 * right cells. Each bind reads the selection state once, and every change goes through
 * notifySelectionChanged, which rebinds the whole grid so those readings stay current. Cells are
 * built in code (squareCell plus a dimming mark) rather than inflated. The constructor leaves
 * images empty, so the grid shows nothing until entries are added to it.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.ImageSelectListener;

/**
 * The picker's image grid: one square thumbnail per image, dimmed and ticked while selected. A tap
 * asks itemClickListener whether the image may be selected, toggles it and reports the new
 * selection to the select listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final Context context;
    public final RequestManager imageLoader;
    public final PickerConfig config;
    public final ImageSelectListener selectListener;
    public final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Kept in the order of picking; a deselect removes the entry in place, so the others keep
     * their order.
     */
    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public PermissionCallback itemClickListener;

    /** selected, when given, holds the images picked before the screen opened. */
    public ImageAdapter(Context context, RequestManager imageLoader, List<ImageItem> selected,
                        ImageSelectListener selectListener, PickerConfig config) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.selectListener = selectListener;
        this.config = config;
        if (selected != null) {
            selectedImages.addAll(selected);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View selectedMark;

        public Holder(FrameLayout cell, ImageView image, View selectedMark) {
            super(cell);
            this.image = image;
            this.selectedMark = selectedMark;
        }
    }

    /** A square cell (its height follows the column width) that the image fills, cropped to fit. */
    static FrameLayout squareCell(Context context, ImageView image) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes the cell as tall as it is wide,
                // e.g. a 360 px column gives a 360 × 360 cell.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cell;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        FrameLayout cell = squareCell(context, image);
        FrameLayout mark = new FrameLayout(context);
        // Black at alpha 120 of 255 dims the thumbnail to a little under half while selected.
        mark.setBackgroundColor(Color.argb(120, 0, 0, 0));
        ImageView tick = new ImageView(context);
        tick.setImageResource(android.R.drawable.checkbox_on_background);
        mark.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ImageItem item = images.get(position);
        imageLoader.load(new File(item.path)).centerCrop().into(holder.image);
        // This value is fixed for this bind; the click listener below relies on it, which holds
        // because each selection change rebinds every cell.
        final boolean selected = isSelected(item);
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position at tap time, which can differ from the bound position; it is only
                // handed to itemClickListener.
                int at = holder.getBindingAdapterPosition();
                // The callback is asked on deselect too (select is false), but its answer is
                // ignored then, so a reached limit never stops un-ticking; with no callback every
                // pick is allowed.
                boolean allowed = itemClickListener == null || itemClickListener.onImageClick(at, !selected);
                if (selected) {
                    removeSelected(item);
                } else if (allowed) {
                    selectedImages.add(item);
                } else {
                    // A refused pick ends here, so neither the grid nor the select listener is
                    // told of any change.
                    return;
                }
                notifySelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public boolean isSelected(ImageItem item) {
        // A linear scan by path for each bound cell, so the cost grows with the number picked.
        for (ImageItem picked : selectedImages) {
            if (picked.path.equals(item.path)) {
                return true;
            }
        }
        return false;
    }

    public void removeSelected(ImageItem item) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).path.equals(item.path)) {
                // Removes by index and stops, so only the first entry with this path is dropped.
                selectedImages.remove(i);
                return;
            }
        }
    }

    /** Redraws the ticks and tells the select listener what is picked now. */
    public void notifySelectionChanged() {
        notifyDataSetChanged();
        if (selectListener != null) {
            // The live list is passed, so the listener sees any later change to it.
            selectListener.onSelectionUpdate(selectedImages);
        }
    }
}
