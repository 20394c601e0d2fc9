/*
 * Sets one-pixel offsets for each grid cell from its adapter position and the span count. Each
 * cell gets a right gap derived from its column, and each cell below the first row gets a top gap.
 */
package app.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Adds a one-pixel gap between grid cells.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Objects.requireNonNull(parent);
        int absoluteAdapterPosition;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null) {
            absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        } else {
            // With no holder the position is -1, which gives column -1 in Java and no top gap.
            absoluteAdapterPosition = -1;
        }
        int column = absoluteAdapterPosition % this.spanCount;
        int spacing = 1;
        // With spanCount 3, columns 0 and 1 get left 0 and right 1, and column 2 gets left 0 and
        // right 0. A spanCount of 0 throws ArithmeticException at the modulo above.
        outRect.left = (column * spacing) / this.spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / this.spanCount);
        // Positions from spanCount onward are in the second row or later, so only they get the top
        // pixel.
        if (absoluteAdapterPosition >= this.spanCount) {
            outRect.top = spacing;
        }
    }
}
