/*
 * Supplies the horizontal list of eight photo adjustments (brightness, contrast, saturation,
 * vignette, sharpen, white balance, hue, exposure), each with an icon, a label and a min, current
 * and max value. The constructor builds the items in a fixed order, and formatEffects reads them
 * back by index into one effect string. Item taps go through MultiActionClickListener with this
 * holder. onBindViewHolder tints whichever row matches selectedIndex.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import adjust.AdjustListener;
import app.listeners.MultiActionClickListener;
import compat.ColorHelper;
import helpers.ViewInflater;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class AdjustmentListAdapter extends RecyclerView.Adapter<AdjustmentListAdapter.AdjustmentViewHolder> {
    public Context context;
    public AdjustListener listener;
    public ArrayList<AdjustmentItem> items;
    /**
     * Placeholders {0} to {7} take the item values in list order. Vignette, sharpen, white
     * balance, hue and exposure also get a fixed second number written into the pattern.
     */
    public String effectPattern = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1 @adjust hue {6} 1 @adjust exposure {7} 1";
    /**
     * Position drawn in the main color. Starting at 0 highlights brightness.
     */
    public int selectedIndex = 0;

    /**
     * Holds one adjustment's range and current value. The code here does not clamp value to
     * minValue..maxValue.
     */
    public class AdjustmentItem {
        public Drawable icon;
        public String label;
        public float maxValue;
        public float minValue;
        public float value;

        public AdjustmentItem(String label, Drawable icon, float minValue, float value, float maxValue) {
            this.label = label;
            this.icon = icon;
            this.minValue = minValue;
            this.value = value;
            this.maxValue = maxValue;
        }
    }

    public class AdjustmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Points back to the enclosing adapter, so a click listener given the holder can reach the
         * items and selectedIndex.
         */
        public final AdjustmentListAdapter adapter = AdjustmentListAdapter.this;
        public ImageView iconView;
        public TextView labelView;

        public AdjustmentViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.image_view_adjust_icon);
            this.labelView = (TextView) view.findViewById(R.id.text_view_adjust_name);
            // The listener gets this holder and the action code 1.
            view.setOnClickListener(new MultiActionClickListener(this, 1));
        }
    }

    public AdjustmentListAdapter(Context context, AdjustListener adjustListener) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.context = context;
        this.listener = adjustListener;
        // Insertion order must match the placeholder order in effectPattern, because formatEffects
        // reads indexes 0 to 7. For example, moving contrast would feed its value into the
        // brightness slot.
        arrayList.add(new AdjustmentItem(context.getString(R.string.brightness), context.getDrawable(R.drawable.ic_brightness), -1.0f, 0.0f, 1.0f));
        this.items.add(new AdjustmentItem(context.getString(R.string.contrast), context.getDrawable(R.drawable.ic_contrast), 0.5f, 1.0f, 1.5f));
        this.items.add(new AdjustmentItem(context.getString(R.string.saturation), context.getDrawable(R.drawable.ic_saturation), 0.0f, 1.0f, 2.0f));
        // The vignette default equals its maximum, 0.6, so the vignette starts at the top of its
        // range.
        this.items.add(new AdjustmentItem(context.getString(R.string.vignette), context.getDrawable(R.drawable.ic_vignette), 0.0f, 0.6f, 0.6f));
        this.items.add(new AdjustmentItem(context.getString(R.string.sharpen), context.getDrawable(R.drawable.ic_sharpen), 0.0f, 0.0f, 10.0f));
        this.items.add(new AdjustmentItem(context.getString(R.string.whitebalance), context.getDrawable(R.drawable.ic_white_balance), -1.0f, 0.0f, 1.0f));
        this.items.add(new AdjustmentItem(context.getString(R.string.hue), context.getDrawable(R.drawable.ic_hue), -2.0f, 0.0f, 2.0f));
        this.items.add(new AdjustmentItem(context.getString(R.string.exposure), context.getDrawable(R.drawable.ic_exposure), -2.0f, 0.0f, 2.0f));
    }

    public final String formatEffects() {
        // All eight values are passed as strings, so they keep Float.toString form, for
        // example brightness 0.0 gives "0.0", whatever the default locale.
        return MessageFormat.format(this.effectPattern, this.items.get(0).value + "", this.items.get(1).value + "", this.items.get(2).value + "", this.items.get(3).value + "", this.items.get(4).value + "", this.items.get(5).value + "", this.items.get(6).value + "", this.items.get(7).value + "");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(AdjustmentViewHolder adjustmentViewHolder, int position) {
        adjustmentViewHolder.labelView.setText(this.items.get(position).label);
        adjustmentViewHolder.iconView.setImageDrawable(this.items.get(position).icon);
        // Exactly one position is painted in mainColor. Every other row is reset, which matters
        // because recycled holders keep the colors from their last bind.
        if (this.selectedIndex == position) {
            adjustmentViewHolder.labelView.setTextColor(ColorHelper.getColor(this.context, R.color.mainColor));
            adjustmentViewHolder.iconView.setColorFilter(ColorHelper.getColor(this.context, R.color.mainColor));
        } else {
            adjustmentViewHolder.labelView.setTextColor(ColorHelper.getColor(this.context, R.color.text_color));
            adjustmentViewHolder.iconView.setColorFilter(ColorHelper.getColor(this.context, R.color.white));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public AdjustmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdjustmentViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_adjust, viewGroup, false));
    }
}
