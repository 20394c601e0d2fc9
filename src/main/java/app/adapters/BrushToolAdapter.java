/*
 * Lists four fixed brush tools in a RecyclerView, each row showing an icon and a label. The items
 * are built once in the constructor and nothing shown changes them, so the item count is four.
 * Each row's wrapper gets its click handler when the holder is created, passing the holder itself
 * and the code 2 to MultiActionClickListener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiActionClickListener;

import com.jalsanex.photo.editor.R;

import java.util.ArrayList;

import helpers.ViewInflater;

public final class BrushToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ToolSelectListener listener;
    public ArrayList items = new ArrayList();

    public final class ToolItem {
        public int iconRes;
        public String label;
        public int type;

        public ToolItem(String str, int iconRes, int type) {
            this.label = str;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds a reference to the enclosing adapter, so anything given the holder can reach the
         * adapter's items and listener.
         */
        public final BrushToolAdapter adapter = BrushToolAdapter.this;
        public ImageView icon;
        public TextView title;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.image_view_adjust_icon);
            this.title = (TextView) view.findViewById(R.id.text_view_adjust_name);
            ((RelativeLayout) view.findViewById(R.id.linear_layout_wrapper_adjust)).setOnClickListener(new MultiActionClickListener(this, 2));
        }
    }

    public interface ToolSelectListener {

    }

    /**
     * The order of these adds is the display order, and the third argument is the stored type
     * code, a different one for each tool (2, 19, 3, 7).
     */
    public BrushToolAdapter(ToolSelectListener toolSelectListener) {
        this.listener = toolSelectListener;
        this.items.add(new ToolItem("Paint", R.drawable.ic_paint, 2));
        this.items.add(new ToolItem("Magic", R.drawable.ic_colored, 19));
        this.items.add(new ToolItem("Neon", R.drawable.ic_neon, 3));
        this.items.add(new ToolItem("Mosaic", R.drawable.ic_mosaic, 7));
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_effet_tool, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        // The items are kept in a raw list, so each one must be cast back to ToolItem; any other
        // object in the list would throw a ClassCastException here.
        ToolItem toolItem = (ToolItem) this.items.get(i);
        toolViewHolder.title.setText(toolItem.label);
        toolViewHolder.icon.setImageResource(toolItem.iconRes);
    }
}
