/*
 * Lists the mirror screen's two 3D layouts as rows labelled "3D 1" and "3D 2", marking the row at
 * selectedPosition. A tap stores the row's position, then show makes the matching entry of ITEMS
 * the only visible square of SQUARES in the fragment's view, and notifyDataSetChanged rebinds
 * every row so the mark moves. selectedPosition starts at 0, so the first row is marked before any
 * tap even though this class has shown no square yet.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import app.ui.MirrorFragment;
import helpers.ViewInflater;

/**
 * The mirror screen's 3D layouts (its 2D layouts are MirrorAdapter's). A tap shows that layout's
 * square and hides the others.
 */
public final class MirrorPickerAdapter extends RecyclerView.Adapter<MirrorPickerAdapter.Holder> {
    /** Every layout square of fragment_mirrors. */
    public static final int[] SQUARES = {R.id.squareLayout2d_1, R.id.squareLayout2d_3, R.id.squareLayout2d_5,
            R.id.squareLayout2d_7, R.id.squareLayout2d_9, R.id.squareLayout2d_11, R.id.squareLayout3d_1, R.id.squareLayout3d_3};
    /**
     * Index-aligned with the rows: row n selects ITEMS[n], and getItemCount is this array's
     * length. Each entry must also be in SQUARES, or show would hide every square and make none
     * visible.
     */
    public static final int[] ITEMS = {R.id.squareLayout3d_1, R.id.squareLayout3d_3};

    public final MirrorFragment fragment;
    public int selectedPosition;

    public interface PickerListener {
    }

    public MirrorPickerAdapter(MirrorFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the layout square squareId of the fragment alone. */
    public static void show(MirrorFragment fragment, int squareId) {
        // Walks every square, so the one visible before is hidden without having to remember which
        // it was.
        for (int id : SQUARES) {
            fragment.getView().findViewById(id).setVisibility(id == squareId ? View.VISIBLE : View.GONE);
        }
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Holder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A row being removed or not yet laid out reports NO_POSITION (-1), and ITEMS[-1]
            // would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            show(fragment, ITEMS[selectedPosition]);
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ViewInflater.inflate(parent, R.layout.item_mirror, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text_view_mirror)).setText("3D " + (position + 1));
        // GONE on every unselected row also clears a mark left on a recycled holder.
        holder.itemView.findViewById(R.id.view_selected).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return ITEMS.length;
    }
}
