/*
 * Lists six mirror layout choices, each tied to a fixed view id and labelled "2D 1" to "2D 6". A
 * tap records the position and passes the MirrorFragment and the chosen id to
 * MirrorPickerAdapter.show. Every row is then rebound so only the tapped row shows its indicator.
 * MirrorListener declares no methods, and the listener must be a MirrorFragment, because the click
 * handler casts it.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import app.ui.MirrorFragment;
import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.Objects;

public final class MirrorAdapter extends RecyclerView.Adapter {
    public ArrayList items = new ArrayList();
    public int selectedPosition;
    public MirrorListener listener;

    public final class MirrorItem {
        /**
         * The view id passed to MirrorPickerAdapter.show when this item is tapped.
         */
        public int squareId;
    }

    public final class MirrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView squareView;
        public View selectedIndicator;

        public MirrorViewHolder (View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedIndicator = view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps that arrive while the position is NO_POSITION (-1) are dropped, since -1 would
            // index items out of range.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            MirrorListener mirrorListener = listener;
            MirrorItem item = (MirrorItem) items.get(selectedPosition);
            MirrorFragment fragment = (MirrorFragment) mirrorListener;
            // A null entry throws here, before the show call.
            Objects.requireNonNull(item);
            MirrorPickerAdapter.show(fragment, item.squareId);
            notifyDataSetChanged();
        }
    }

    public interface MirrorListener {
    }

    public MirrorAdapter (MirrorListener mirrorListener) {
        this.listener = mirrorListener;
        // Only the odd-numbered ids are used, in order. Example: position 2 maps to
        // squareLayout2d_5.
        for (int id : new int[]{R.id.squareLayout2d_1, R.id.squareLayout2d_3, R.id.squareLayout2d_5, R.id.squareLayout2d_7, R.id.squareLayout2d_9, R.id.squareLayout2d_11}) {
            MirrorItem item = new MirrorItem();
            item.squareId = id;
            items.add(item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int i) {
        return new MirrorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_mirror, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int i) {
        MirrorViewHolder mirrorViewHolder = (MirrorViewHolder) viewHolder;
        View view = mirrorViewHolder.squareView;
        Objects.requireNonNull((MirrorItem) this.items.get(i));
        // Resource id 0 clears any background, so every square is drawn without one.
        view.setBackgroundResource(0);
        ((android.widget.TextView) mirrorViewHolder.itemView.findViewById(R.id.text_view_mirror)).setText("2D " + (i + 1));
        // The indicator is set both ways on every bind so recycled rows show only the current
        // selection.
        mirrorViewHolder.selectedIndicator.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
