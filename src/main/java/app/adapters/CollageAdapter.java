/*
 * Lists collage layouts as small previews. Each cell is a SquareView with lines drawn and touch
 * turned off, given one QueShotLayout from layouts and filled from the shared bitmaps list, so
 * every preview shows the same photos. selectedIndex picks the one cell drawn on a red background,
 * and all others get grey. Clicks create a CollageItemClickListener with the layout and its
 * position.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.editor.SquareView;

import grid.QueShotLayout;
import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class CollageAdapter extends RecyclerView.Adapter {

    public List<Bitmap> bitmaps = new ArrayList<>();
    public List<QueShotLayout> layouts = new ArrayList<>();
    public CollageListener listener;
    public int selectedIndex = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollageViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_collage, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null layouts list counts as no items instead of throwing.
        if (this.layouts == null) {
            return 0;
        }
        return this.layouts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CollageViewHolder collageViewHolder = (CollageViewHolder) holder;
        QueShotLayout layout = this.layouts.get(pos);
        collageViewHolder.collageView.setNeedDrawLine(true);
        collageViewHolder.collageView.setNeedDrawOuterLine(true);
        collageViewHolder.collageView.setTouchEnable(false);
        collageViewHolder.collageView.setLineSize(6);
        collageViewHolder.collageView.setQueShotLayout(layout);
        if (pos == 0) {
            collageViewHolder.collageView.setBackgroundColor(Color.parseColor("#C9182B"));
        }
        // Both branches set the color because a recycled view may still carry the selected
        // background.
        if (selectedIndex == pos) {
            collageViewHolder.collageView.setBackgroundColor(Color.parseColor("#C9182B"));
        } else {
            collageViewHolder.collageView.setBackgroundColor(Color.parseColor("#848484"));
        }
        collageViewHolder.itemView.setOnClickListener(new CollageItemClickListener(this, layout, pos));
        // When a layout has any areas, a non-null list must also be non-empty, since i % size with
        // size 0 throws ArithmeticException.
        if (this.bitmaps != null) {
            int size = this.bitmaps.size();
            // Reuse the bitmaps in turn when the layout has more areas than there are bitmaps
            if (layout.getAreaCount() > size) {
                // With 5 areas and 2 bitmaps, the loop adds bitmaps 0, 1, 0, 1, 0.
                for (int i = 0; i < layout.getAreaCount(); i++) {
                    collageViewHolder.collageView.addPiece(this.bitmaps.get(i % size));
                }
                return;
            }
            // This is reached when there are at least as many bitmaps as areas, and the whole list
            // is handed over.
            collageViewHolder.collageView.addPieces(this.bitmaps);
        }
    }

    public interface CollageListener {}

    public static final class CollageViewHolder extends RecyclerView.ViewHolder {
        public SquareView collageView;

        public CollageViewHolder(View view) {
            super(view);
            this.collageView = (SquareView) view.findViewById(R.id.squareCollageView);
        }
    }
}
