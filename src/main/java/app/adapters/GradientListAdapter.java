/*
 * Shows a grid of gradient drawables for a frame background. The constructor fills the list with
 * 66 drawable resources, gradient_0 through gradient_65, in order, so position i shows gradient_i.
 * A tap stores the position, casts the listener to BorderDialogFragment, sets its backgroundView
 * to the chosen gradient, and rebinds the list so that only the tapped square shows its mark.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BorderDialogFragment;
import helpers.PathUtils;
import helpers.ViewInflater;
import com.jalsanex.photo.editor.R;

import java.util.ArrayList;

public final class GradientListAdapter extends RecyclerView.Adapter<GradientListAdapter.GradientViewHolder> {
    /**
     * Untyped list read back as Integer drawable resource IDs by onBindViewHolder and onClick. Any
     * other element type fails the cast.
     */
    public ArrayList gradients;
    public GradientSelectionListener listener;
    /**
     * Starts at 0, so gradient_0 is marked before any tap.
     */
    public int selectedPosition = 0;

    /**
     * Declares no methods. onClick casts the listener to BorderDialogFragment, so any other
     * implementation throws ClassCastException on the first tap.
     */
    public interface GradientSelectionListener {
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedView;
        public View squareView;

        public GradientViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            // The mark is held as a plain View; only its visibility is changed.
            this.selectedView = view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Returns early when the holder has no adapter position, for example while it is being
            // removed, since that value cannot index the list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored first, so the get below and the later rebind both use the
            // tapped position.
            GradientListAdapter.this.selectedPosition = getAdapterPosition();
            // The entry is unboxed from Integer to a drawable resource ID. A null entry would
            // throw NullPointerException.
            int gradientRes = (Integer) GradientListAdapter.this.gradients.get(GradientListAdapter.this.selectedPosition);
            // The listener is the frame screen; its background shows the chosen gradient.
            BorderDialogFragment frameFragment = (BorderDialogFragment) GradientListAdapter.this.listener;
            // The gradient is applied straight to the frame screen's view, so nothing is returned
            // or queued.
            frameFragment.backgroundView.setBackgroundResource(gradientRes);
            // Asks for a redraw of the background view.
            frameFragment.backgroundView.invalidate();
            // Rebinds every row, so the old square hides its mark and the new one shows it.
            GradientListAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Wraps a single drawable resource ID. The gradients list stores the IDs directly, not
     * GradientItem objects.
     */
    public class GradientItem {
        public int resID;

        /**
         * Keeps the given ID unchanged.
         */
        public GradientItem(int resID) {
            this.resID = resID;
        }
    }

    /**
     * Each call hands addResource the same list that getItemCount and onBindViewHolder read. The
     * call order sets the positions: gradient_0 at position 0 through gradient_65 at position 65.
     */
    public GradientListAdapter(GradientSelectionListener gradientSelectionListener) {
        ArrayList arrayList = new ArrayList();
        this.gradients = arrayList;
        this.listener = gradientSelectionListener;
        // The local arrayList and this.gradients are the same object, so the first call feeds the
        // same list as the rest.
        PathUtils.addResource(R.drawable.gradient_0, arrayList);
        PathUtils.addResource(R.drawable.gradient_1, this.gradients);
        PathUtils.addResource(R.drawable.gradient_2, this.gradients);
        PathUtils.addResource(R.drawable.gradient_3, this.gradients);
        PathUtils.addResource(R.drawable.gradient_4, this.gradients);
        PathUtils.addResource(R.drawable.gradient_5, this.gradients);
        PathUtils.addResource(R.drawable.gradient_6, this.gradients);
        PathUtils.addResource(R.drawable.gradient_7, this.gradients);
        PathUtils.addResource(R.drawable.gradient_8, this.gradients);
        PathUtils.addResource(R.drawable.gradient_9, this.gradients);
        PathUtils.addResource(R.drawable.gradient_10, this.gradients);
        PathUtils.addResource(R.drawable.gradient_11, this.gradients);
        PathUtils.addResource(R.drawable.gradient_12, this.gradients);
        PathUtils.addResource(R.drawable.gradient_13, this.gradients);
        PathUtils.addResource(R.drawable.gradient_14, this.gradients);
        PathUtils.addResource(R.drawable.gradient_15, this.gradients);
        PathUtils.addResource(R.drawable.gradient_16, this.gradients);
        PathUtils.addResource(R.drawable.gradient_17, this.gradients);
        PathUtils.addResource(R.drawable.gradient_18, this.gradients);
        PathUtils.addResource(R.drawable.gradient_19, this.gradients);
        PathUtils.addResource(R.drawable.gradient_20, this.gradients);
        PathUtils.addResource(R.drawable.gradient_21, this.gradients);
        PathUtils.addResource(R.drawable.gradient_22, this.gradients);
        PathUtils.addResource(R.drawable.gradient_23, this.gradients);
        PathUtils.addResource(R.drawable.gradient_24, this.gradients);
        PathUtils.addResource(R.drawable.gradient_25, this.gradients);
        PathUtils.addResource(R.drawable.gradient_26, this.gradients);
        PathUtils.addResource(R.drawable.gradient_27, this.gradients);
        PathUtils.addResource(R.drawable.gradient_28, this.gradients);
        PathUtils.addResource(R.drawable.gradient_29, this.gradients);
        PathUtils.addResource(R.drawable.gradient_30, this.gradients);
        PathUtils.addResource(R.drawable.gradient_31, this.gradients);
        PathUtils.addResource(R.drawable.gradient_32, this.gradients);
        PathUtils.addResource(R.drawable.gradient_33, this.gradients);
        PathUtils.addResource(R.drawable.gradient_34, this.gradients);
        PathUtils.addResource(R.drawable.gradient_35, this.gradients);
        PathUtils.addResource(R.drawable.gradient_36, this.gradients);
        PathUtils.addResource(R.drawable.gradient_37, this.gradients);
        PathUtils.addResource(R.drawable.gradient_38, this.gradients);
        PathUtils.addResource(R.drawable.gradient_39, this.gradients);
        PathUtils.addResource(R.drawable.gradient_40, this.gradients);
        PathUtils.addResource(R.drawable.gradient_41, this.gradients);
        PathUtils.addResource(R.drawable.gradient_42, this.gradients);
        PathUtils.addResource(R.drawable.gradient_43, this.gradients);
        PathUtils.addResource(R.drawable.gradient_44, this.gradients);
        PathUtils.addResource(R.drawable.gradient_45, this.gradients);
        PathUtils.addResource(R.drawable.gradient_46, this.gradients);
        PathUtils.addResource(R.drawable.gradient_47, this.gradients);
        PathUtils.addResource(R.drawable.gradient_48, this.gradients);
        PathUtils.addResource(R.drawable.gradient_49, this.gradients);
        PathUtils.addResource(R.drawable.gradient_50, this.gradients);
        PathUtils.addResource(R.drawable.gradient_51, this.gradients);
        PathUtils.addResource(R.drawable.gradient_52, this.gradients);
        PathUtils.addResource(R.drawable.gradient_53, this.gradients);
        PathUtils.addResource(R.drawable.gradient_54, this.gradients);
        PathUtils.addResource(R.drawable.gradient_55, this.gradients);
        PathUtils.addResource(R.drawable.gradient_56, this.gradients);
        PathUtils.addResource(R.drawable.gradient_57, this.gradients);
        PathUtils.addResource(R.drawable.gradient_58, this.gradients);
        PathUtils.addResource(R.drawable.gradient_59, this.gradients);
        PathUtils.addResource(R.drawable.gradient_60, this.gradients);
        PathUtils.addResource(R.drawable.gradient_61, this.gradients);
        PathUtils.addResource(R.drawable.gradient_62, this.gradients);
        PathUtils.addResource(R.drawable.gradient_63, this.gradients);
        PathUtils.addResource(R.drawable.gradient_64, this.gradients);
        // The last entry, gradient_65, lands at position 65, so the list holds 66 entries when the
        // constructor returns.
        PathUtils.addResource(R.drawable.gradient_65, this.gradients);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count is whatever the constructor added. Nothing here adds or removes entries later.
        return this.gradients.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(GradientViewHolder gradientViewHolder, int position) {
        // setBackgroundResource draws the gradient drawable at this position as the square's
        // background.
        gradientViewHolder.squareView.setBackgroundResource((Integer) this.gradients.get(position));
        // Only the selected position shows the mark.
        gradientViewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GradientViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates item_frame, which must contain square_view and view_selected, or the holder's
        // lookups return null.
        return new GradientViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_frame, viewGroup, false));
    }
}
