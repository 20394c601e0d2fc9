/*
 * Shows solid color swatches parsed from DimensionUtils.getColors() and reports the tapped
 * swatch's ColorItem to a ColorSelectionListener. The constructor converts every color string
 * except the last two. A tap records the position, calls the listener, and rebinds all rows so
 * only the selected swatch shows its indicator.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import app.utils.DimensionUtils;
import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class ColorDripAdapter extends RecyclerView.Adapter {
    public ArrayList colors = new ArrayList();
    public int selectedPosition;
    public ColorSelectionListener listener;

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ImageView selectedIndicator;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedIndicator = (ImageView) view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // During layout changes the position can be NO_POSITION (-1), which would index colors
            // out of range, so such taps are dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            // The listener is called before the rebind. It must be non-null, because it is used
            // without a check.
            listener.onArtColorSelected((ColorItem) colors.get(selectedPosition));
            notifyDataSetChanged();
        }
    }

    public final class ColorItem {
        public int color;
        public boolean isColorResource;

        /**
         * The int is stored as given and flagged as a color value rather than a drawable id.
         */
        public ColorItem(int i) {
            this.color = i;
            this.isColorResource = true;
        }
    }

    public interface ColorSelectionListener {
        void onArtColorSelected(ColorItem item);
    }

    public ColorDripAdapter(ColorSelectionListener colorSelectionListener) {
        this.listener = colorSelectionListener;
        List colorStrings = DimensionUtils.getColors();
        // The last two strings are skipped. Example: 20 strings give items 0 to 17. With fewer
        // than three strings the loop never runs and the adapter is empty.
        int size = colorStrings.size() - 2;
        for (int i = 0; i < size; i++) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // would fail the constructor.
            this.colors.add(new ColorItem(Color.parseColor((String) colorStrings.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_drip, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorItem item = (ColorItem) this.colors.get(i);
        // When the flag is true, color is an ARGB value set directly. Otherwise it is treated as a
        // drawable resource id.
        if (item.isColorResource) {
            colorViewHolder.squareView.setBackgroundColor(item.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(item.color);
        }
        // The indicator is set both ways so recycled rows do not keep an old mark.
        colorViewHolder.selectedIndicator.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }
}
