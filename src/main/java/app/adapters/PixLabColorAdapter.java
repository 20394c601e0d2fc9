/*
 * Shows a row of color swatches built from the hex strings returned by DimensionUtils.getColors,
 * with one swatch marked as selected. The list is built once in the constructor. A tap records the
 * position, hands that ColorItem to the ColorSelectListener, and rebinds every row so the check
 * mark moves.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.DimensionUtils;
import helpers.ViewInflater;

public final class PixLabColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ColorSelectListener listener;
    public ArrayList colors = new ArrayList();
    /**
     * Defaults to 0, so the first swatch is marked before any tap.
     */
    public int selectedPosition;

    public final class ColorItem {
        public int color;
        /**
         * Set to true by the only constructor; when false, onBindViewHolder treats color as a
         * drawable resource id instead.
         */
        public boolean isColorValue;

        public ColorItem(int i) {
            this.color = i;
            this.isColorValue = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView selectedIcon;
        public View squareView;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedIcon = (ImageView) view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            // NO_POSITION is returned while the holder is not bound to a current item, such as
            // during a layout update, and the tap is ignored then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            PixLabColorAdapter.this.selectedPosition = getAdapterPosition();
            PixLabColorAdapter colorAdapter = PixLabColorAdapter.this;
            colorAdapter.listener.onColorSelected((ColorItem) colorAdapter.colors.get(colorAdapter.selectedPosition));
            // Refreshes the whole list because the old selection is not kept, so both the old and
            // the new rows need redrawing.
            PixLabColorAdapter.this.notifyDataSetChanged();
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(ColorItem colorItem);
    }

    public PixLabColorAdapter(ColorSelectListener colorSelectListener) {
        this.listener = colorSelectListener;
        List colorList = DimensionUtils.getColors();
        // The last two entries of the color list are left out
        for (int i = 0; i < ((ArrayList) colorList).size() - 2; i++) {
            this.colors.add(new ColorItem(Color.parseColor((String) colorList.get(i))));
        }
    }

    public final int getItemCount() {
        return this.colors.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_drip, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        if (colorItem.isColorValue) {
            colorViewHolder.squareView.setBackgroundColor(colorItem.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(colorItem.color);
        }
        // Only the row at selectedPosition shows the check icon; every other row hides it, so a
        // recycled holder never keeps an old mark.
        colorViewHolder.selectedIcon.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }
}
