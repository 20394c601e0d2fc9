/*
 * Shows color squares for the text background from DimensionUtils.colorCodes(). A tap does not
 * call back through an interface method. It casts the listener to FontController and writes into
 * it directly: it stores the color in the text style, turns the background on, and sets the
 * preview view's background to a rounded drawable built from that color, the style's alpha and its
 * corner radius. The list is then rebound to move the selection mark.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import app.ui.FontController;
import helpers.ViewInflater;
import app.editor.ActivityHelper;
import app.utils.DimensionUtils;

import java.util.ArrayList;

public final class ColorTextAdapter extends RecyclerView.Adapter<ColorTextAdapter.ColorViewHolder> {
    /**
     * Holds only ColorItem entries, cast back on read.
     */
    public ArrayList colors = new ArrayList();
    public ColorSelectionListener listener;
    /**
     * Starts at 0, which marks the first color.
     */
    public int selectedPosition;

    /**
     * Declares no methods. onClick treats the listener as a FontController.
     */
    public interface ColorSelectionListener {
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView selectedView;
        public View squareView;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedView = (ImageView) view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ColorTextAdapter.this.selectedPosition = getAdapterPosition();
            ColorItem colorItem = (ColorItem) ColorTextAdapter.this.colors.get(ColorTextAdapter.this.selectedPosition);
            // The listener is the text editor; the chosen color becomes the text background.
            FontController controller = (FontController) ColorTextAdapter.this.listener;
            // This plain color is replaced later by the rounded drawable, so the final look comes
            // from the lines below.
            controller.previewView.setBackgroundColor(colorItem.color);
            controller.textStyle.color = colorItem.color;
            // Enables the color control now that a background exists.
            controller.colorControl.setEnabled(true);
            controller.textStyle.hasBackground = true;
            // setChecked is called only when the switch is off, so the switch matches
            // hasBackground = true.
            if (!controller.backgroundSwitch.isChecked()) {
                controller.backgroundSwitch.setChecked(true);
            }
            // The RGB channels are recombined with the style's own alpha, so the chosen swatch's
            // alpha is dropped. For example, red 0xFFFF0000 with alpha 128 gives argb(128, 255, 0,
            // 0).
            int red = Color.red(controller.textStyle.color);
            int green = Color.green(controller.textStyle.color);
            int blue = Color.blue(controller.textStyle.color);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.argb(controller.textStyle.alpha, red, green, blue));
            // cornerRadius is held in dp and converted to pixels for the drawable.
            drawable.setCornerRadius(ActivityHelper.dpToPx(controller.requireContext(), controller.textStyle.cornerRadius));
            controller.previewView.setBackground(drawable);
            ColorTextAdapter.this.notifyDataSetChanged();
        }
    }

    public class ColorItem {
        public int color;
        public boolean isColor;

        public ColorItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    /**
     * The listener must be a FontController, or the cast in onClick throws ClassCastException.
     */
    public ColorTextAdapter(ColorSelectionListener colorSelectionListener) {
        this.listener = colorSelectionListener;
        ArrayList<String> colorCodes = (ArrayList<String>) DimensionUtils.colorCodes();
        // The last two color codes are left out of the list.
        for (int i = 0; i < colorCodes.size() - 2; i++) {
            // Every entry must parse with Color.parseColor. The last two codes are never parsed.
            this.colors.add(new ColorItem(Color.parseColor(colorCodes.get(i))));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
        ColorItem colorItem = (ColorItem) this.colors.get(position);
        // isColor is always true from the constructor, so this always takes the setBackgroundColor
        // branch unless a caller changes the field.
        if (colorItem.isColor) {
            colorViewHolder.squareView.setBackgroundColor(colorItem.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(colorItem.color);
        }
        // Only the selected position shows the mark.
        colorViewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ColorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_text, viewGroup, false));
    }
}
