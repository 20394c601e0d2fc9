/*
 * Loads numbered mask/frame bitmap pairs from assets into pairs when constructed, and shows each
 * pair's frame as a 56dp square tile on a dark grey background. Loading runs on the constructing
 * thread and every pair stays in memory for the adapter's life. A tap on a tile hands the whole
 * pair, mask included, to listener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.FrameMaskPair;
import app.utils.DimensionUtils;

/**
 * The splash-square shapes of assets/frame (image_mask_N / image_frame_N), each shown by its
 * frame; a tap hands the pair to the listener.
 */
public final class SplashSquareAdapter extends RecyclerView.Adapter<SplashSquareAdapter.Holder> {
    public final ArrayList<FrameMaskPair> pairs = new ArrayList<>();
    public final Listener listener;

    public interface Listener {
        void onFrameSelected(FrameMaskPair pair);
    }

    public SplashSquareAdapter(Context context, Listener listener) {
        this.listener = listener;
        // Counting starts at 1 with no upper bound and stops at the first index where either
        // bitmap is null, so the numbering must have no gaps: with files 1, 2 and 4, only 1 and 2
        // are listed, and a missing image_mask_1 leaves the list empty.
        for (int i = 1; ; i++) {
            FrameMaskPair pair = new FrameMaskPair(DimensionUtils.loadBitmapFromAsset(context, "frame/image_mask_" + i + ".webp"),
                    DimensionUtils.loadBitmapFromAsset(context, "frame/image_frame_" + i + ".webp"));
            if (pair.mask == null || pair.frame == null) {
                break;
            }
            pairs.add(pair);
        }
    }

    public final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Skips taps on a row being removed, where pairs.get(-1) would throw.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onFrameSelected(pairs.get(position));
                }
            });
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // At density 3, 56 × 3 = 168 px a side, and the padding below is 168 / 8 = 21 px on each
        // edge.
        int side = Math.round(56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        view.setPadding(side / 8, side / 8, side / 8, side / 8);
        view.setBackgroundColor(Color.DKGRAY);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(pairs.get(position).frame);
    }

    @Override
    public int getItemCount() {
        return pairs.size();
    }
}
