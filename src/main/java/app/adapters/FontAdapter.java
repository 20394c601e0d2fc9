/*
 * Lists shadow styles as sample text rows and gives the selected row a different border. A tap
 * records the row in selectedPosition and, when a listener is attached, treats that listener as a
 * FontController. It stores the index in FontController.selectedFontIndex, applies the style's
 * shadow to the controller's preview text and saves the style on its text effect.
 * notifyDataSetChanged then rebinds every row so the border follows the selection.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import app.ui.FontController;
import sticker.ShadowStyles;

import java.util.List;

public final class FontAdapter extends RecyclerView.Adapter {

    // fields
    public Context context;
    public FontSelectionListener listener;
    public List<ShadowStyles.ShadowStyle> fonts;
    public LayoutInflater inflater;
    public int selectedPosition = 0;

    // inner classes
    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // fields
        public TextView textView;
        public ConstraintLayout wrapper;

        public FontViewHolder(View item) {

            super(item);

            this.textView = item.findViewById(R.id.text_view_font_item);
            this.wrapper = item.findViewById(R.id.constraint_layout_wrapper_font_item);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder being removed or not yet laid out reports NO_POSITION, and returning here
            // avoids indexing the style list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            FontAdapter adapter = FontAdapter.this;

            // The constructor does not set listener; while it stays null, a tap only moves the
            // border.
            if(adapter.listener != null) {
                FontSelectionListener listener = adapter.listener;
                int index = this.getAdapterPosition();

                // This cast means any listener attached to the adapter must be a FontController.
                FontController controller = (FontController) listener;

                FontController.selectedFontIndex = index;
                // The style is looked up in ShadowStyles.getStyles() by the clicked index, not in
                // this adapter's fonts list.
                ShadowStyles.ShadowStyle fontDetails = ShadowStyles.getStyles().get(index);

                controller.fontPreview.setShadowLayer(fontDetails.radius, fontDetails.dx,
                        fontDetails.dy, fontDetails.color);

                // invalidate redraws the preview so the new shadow shows at once.
                controller.fontPreview.invalidate();
                controller.textEffect.shadowStyle = fontDetails;
            }

            adapter.selectedPosition = this.getAdapterPosition();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Declares no methods; it only types the object that receives taps.
     */
    public interface FontSelectionListener {
    }

    // initializer
    public FontAdapter(Context context, List<ShadowStyles.ShadowStyle> fonts) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FontViewHolder(this.inflater.inflate(R.layout.item_font, parent, false));
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public final int getItemViewType(int position) {

        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int i) {

        FontViewHolder holder = (FontViewHolder) h;
        ShadowStyles.ShadowStyle fontDetails = this.fonts.get(i);

        holder.textView.setShadowLayer(fontDetails.radius, fontDetails.dx, fontDetails.dy,
                fontDetails.color);

        // The selected row gets border_black_view and every other row border_view; setting it on
        // each bind restores the plain border on the row that lost the selection.
        holder.wrapper.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, this.selectedPosition !=
                i ? R.drawable.border_view : R.drawable.border_black_view));
    }

    @Override
    public final int getItemCount() {

        return this.fonts.size();
    }
}
