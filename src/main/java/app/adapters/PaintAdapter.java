/*
 * Shows a grid of color swatches from the strings DimensionUtils.getColors returns, and sets the
 * tapped color on the editor's brush. The listener must be an EditorActivity, because the click
 * handler casts it to reach the brush controller.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;

import java.util.ArrayList;

import app.drawing.BrushController;
import app.drawing.BrushSettings;
import helpers.ViewInflater;
import app.listeners.PaintListener;
import app.utils.DimensionUtils;

public final class PaintAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first swatch shows its indicator before any tap.
     */
    public int selectedIndex;
    public PaintListener listener;
    /**
     * Every entry must be a string that Color.parseColor accepts, such as "#FF0000"; any other
     * text throws IllegalArgumentException when the swatch is bound or tapped.
     */
    public ArrayList colors = (ArrayList) DimensionUtils.getColors();


    public final class PaintViewHolder  extends RecyclerView.ViewHolder  {
        public ImageView selectedIndicator;
        public View squareView;
        public PaintViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectedIndicator = view.findViewById(R.id.view_selected);
            // Only the square takes taps, not the whole item view.
            squareView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = PaintViewHolder.this.getLayoutPosition();
                    String color = (String) PaintAdapter.this.colors.get(selectedIndex);
                    BrushController brushController = ((EditorActivity) PaintAdapter.this.listener).brushController;
                    int parseColor = Color.parseColor(color);
                    BrushSettings brushSettings = brushController.brushSettings;
                    // When there are no brush settings the color is not applied, yet the selection
                    // still moves and the list still refreshes.
                    if (brushSettings != null) {
                        brushSettings.setBrushColor(parseColor);
                    }
                    PaintAdapter.this.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_paint, viewGroup, false);
        return new PaintViewHolder(inflate);
    }

    public PaintAdapter(PaintListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaintViewHolder paintViewHolder = (PaintViewHolder) holder;
        paintViewHolder.squareView.setBackgroundColor(Color.parseColor((String) colors.get(position)));
        // The full refresh that follows a tap moves this indicator to the new swatch.
        paintViewHolder.selectedIndicator.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
    }
}
