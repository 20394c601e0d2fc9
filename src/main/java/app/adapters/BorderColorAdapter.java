/*
 * Swatches come from DimensionUtils.getColors() as colour strings, and each is parsed with
 * Color.parseColor both when it is bound and when it is tapped. The adapter's own selectedPosition
 * decides which swatch shows its marker.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.List;

import app.ui.BorderDialogFragment;
import app.utils.DimensionUtils;
import helpers.ViewInflater;

/**
 * Plain colour swatches of the border dialog (BorderDialogFragment): a tap paints the border's background
 * in that colour and marks the swatch.
 */
public final class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.ColorViewHolder> {
    public interface ColorListener {
    }

    public final ColorListener listener;
    public final List<String> colors = DimensionUtils.getColors();
    /**
     * -1 never matches a bound position, so no swatch is marked until the first tap.
     */
    public int selectedPosition = -1;

    public BorderColorAdapter(ColorListener listener) {
        this.listener = listener;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View squareView;
        public final View selectedView;

        public ColorViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectedView = view.findViewById(R.id.view_selected);
            view.setOnClickListener(v -> {
                // A tap that arrives while the holder has no adapter position is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                // ColorListener declares nothing, so the listener is cast to reach backgroundView,
                // and any other implementation throws ClassCastException here.
                BorderDialogFragment frameFragment = (BorderDialogFragment) listener;
                frameFragment.backgroundView.setBackgroundColor(Color.parseColor(colors.get(selectedPosition)));
                // The full refresh rebinds the old and new swatch alike, leaving exactly one
                // marker visible.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(ViewInflater.inflate(parent, R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.squareView.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.selectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
