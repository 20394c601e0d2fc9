/*
 * Each cell is built in code as a fixed-size square ImageView. onBindViewHolder loads the item's
 * file through Glide and attaches a click listener that reads the holder's position at click time.
 * The adapter keeps the caller's list itself, and getItemCount reads its size on each call, so the
 * caller must notify the adapter after changing the list.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.editor.ImageItem;

/**
 * The strip of images already chosen, shown by the picker in limited selection mode. A tap on one
 * reports its position to the ChooseListener.
 */
public class TaskCallback extends RecyclerView.Adapter<TaskCallback.Holder> {

    public interface ChooseListener {
        void onClickChoose(int pos);
    }

    public final Context context;
    public final List<ImageItem> images;
    public final ChooseListener listener;

    public TaskCallback(Context context, List<ImageItem> images, ChooseListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 64 dp square with a margin of a sixteenth of it (4 dp); at density 3 that is 192 px with
        // 12 px margins.
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        int margin = side / 16;
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The image is loaded from the item's path on disk and cropped to fill the square,
        // matching the view's own scale type.
        Glide.with(context).load(new File(images.get(position).path)).centerCrop().into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it stays right after items
                // move; it can be RecyclerView.NO_POSITION while the item is being removed.
                listener.onClickChoose(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
