/*
 * Shows a list of saved files as cards. onCreateViewHolder inflates each card, and
 * onBindViewHolder marks paths containing ".mp4" with the video icons, attaches a
 * PhotoItemClickListener for that position and starts a Glide bitmap load into a PhotoImageTarget
 * kept on the holder. That target later sets the image and the card height, so each row's size
 * follows the shape of its file.
 */
package app.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;

import java.io.File;
import java.util.List;

import helpers.ViewInflater;

/**
 * RecyclerView adapter for displaying user-created photos and videos in a list.
 */
public final class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.PhotoViewHolder> {

    public List<File> photos;
    public Activity activity;

    @Override
    public PhotoViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View cardView =
            ViewInflater.inflate(
                parent,
                R.layout.pf_item_sticker_photo_my_creation,
                parent,
                false
            );
        return new PhotoViewHolder(cardView);
    }

    public CreationAdapter(Activity activity, List<File> photoList) {
        this.activity = activity;
        this.photos = photoList;
        photoList.size();
        LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(
        PhotoViewHolder viewHolder,
        final int position
    ) {
        // The test matches ".mp4" anywhere in the path, and PhotoItemClickListener uses the same
        // test to ignore clicks on these items.
        if (photos.get(position).getAbsolutePath().contains(".mp4")) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
            viewHolder.transIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
            viewHolder.transIcon.setVisibility(View.GONE);
        }

        // The listener keeps the position bound here and reads the list entry at that index when
        // the click happens.
        viewHolder.itemView.setOnClickListener(
            new PhotoItemClickListener(this, position)
        );

        // Each bind cancels the holder's previous load and starts a new one. Its target sets both
        // the image and the card height when the bitmap arrives.
        if (viewHolder.imageTarget != null) {
            Glide.with(this.activity).clear(viewHolder.imageTarget);
            // Clearing the drawable keeps a recycled holder from showing the previous file's image
            // until the new bitmap arrives.
            viewHolder.imageSticker.setImageDrawable(null);
        }
        viewHolder.imageTarget = new PhotoImageTarget(this, viewHolder);
        Glide
            .with(this.activity)
            .asBitmap()
            .load(photos.get(position).getAbsolutePath())
            .into(viewHolder.imageTarget);
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageSticker;
        public ImageView videoIcon;
        public ImageView transIcon;
        public CardView cardView;
        /**
         * Set by onBindViewHolder and null until the holder's first bind, which is why the bind
         * checks it before clearing.
         */
        private PhotoImageTarget imageTarget;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageSticker = (ImageView) itemView.findViewById(R.id.image_sticker);
            videoIcon = (ImageView) itemView.findViewById(R.id.imgVideo);
            transIcon = itemView.findViewById(R.id.imgtrans);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

}
