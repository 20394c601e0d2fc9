/*
 * Shows a grid of solid color squares built from DimensionUtils.colorCodes(). A tap records the
 * tapped position, passes its SwatchItem to the SwatchSelectionListener, and rebinds everything so
 * that only the selected square shows its mark.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import helpers.ViewInflater;
import app.utils.DimensionUtils;

import java.util.ArrayList;

public final class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    /**
     * An untyped list that holds only SwatchItem entries; onBindViewHolder and onClick cast them
     * back.
     */
    public ArrayList colors = new ArrayList();
    public SwatchSelectionListener listener;
    /**
     * Defaults to 0, so the first swatch is marked before any tap.
     */
    public int selectedPosition;

    public class SwatchItem {
        public int color;
        /**
         * The only constructor sets this to true, so items built here take the setBackgroundColor
         * branch.
         */
        public boolean isColor;

        public SwatchItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    public interface SwatchSelectionListener {
        void onSwatchSelected(SwatchItem swatchItem);
    }

    public class SwatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView selectedView;
        public View squareView;

        public SwatchViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedView = (ImageView) view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The holder can report NO_POSITION while its item is pending removal or layout. Using
            // it as an index would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is stored before the listener is called and before the rebind, so both
            // see the new selection.
            ColorSwatchAdapter.this.selectedPosition = getAdapterPosition();
            // The listener passed to the constructor must be non-null, or this throws
            // NullPointerException.
            ColorSwatchAdapter.this.listener.onSwatchSelected((SwatchItem) ColorSwatchAdapter.this.colors.get(ColorSwatchAdapter.this.selectedPosition));
            ColorSwatchAdapter.this.notifyDataSetChanged();
        }
    }

    public ColorSwatchAdapter(SwatchSelectionListener swatchSelectionListener) {
        this.listener = swatchSelectionListener;
        ArrayList<String> colorCodes = (ArrayList<String>) DimensionUtils.colorCodes();
        // The last two color codes are left out of the list.
        for (int i = 0; i < colorCodes.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on a code it cannot parse. For
            // example, 12 codes give 10 swatches, and fewer than three codes give an empty list.
            this.colors.add(new SwatchItem(Color.parseColor(colorCodes.get(i))));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SwatchViewHolder swatchViewHolder, int position) {
        SwatchItem swatchItem = (SwatchItem) this.colors.get(position);
        if (swatchItem.isColor) {
            swatchViewHolder.squareView.setBackgroundColor(swatchItem.color);
        } else {
            swatchViewHolder.squareView.setBackgroundResource(swatchItem.color);
        }
        // Only the selected position shows the mark.
        swatchViewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SwatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same item layout as the text color list, so square_view and view_selected must
        // exist in it.
        return new SwatchViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_text, viewGroup, false));
    }
}
