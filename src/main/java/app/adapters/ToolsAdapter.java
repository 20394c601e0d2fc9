/*
 * Shows collage tools as centred text rows, each with its icon above its label. The constructor
 * copies the given ToolItem list, and getItemCount and onBindViewHolder read only that copy. Each
 * holder attaches an app.listeners.MultiActionClickListener built with 3 and exposes its adapter,
 * and through it listener and items, to that click listener.
 */
package app.adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage tools (text, sticker, border, layout, background). Each row shows its item's label; a tap goes to
 * app.listeners.MultiActionClickListener (the listener, which must be the screen), through the holder's adapter.
 */
public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
    public final ToolListener listener;
    public final List<ToolItem> items = new ArrayList<>();

    public interface ToolListener {
    }

    public static final class ToolItem {
        public final String label;
        public final int iconRes;
        /**
         * Not read by this adapter; it is carried with the item for the click handling.
         */
        public final int type;

        public ToolItem(String label, int iconRes, int type) {
            this.label = label;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ToolsAdapter adapter = ToolsAdapter.this;
        public final TextView label;

        public ToolViewHolder(TextView view) {
            super(view);
            this.label = view;
            view.setOnClickListener(new app.listeners.MultiActionClickListener(this, 3));
        }
    }

    public ToolsAdapter(ToolListener listener, List<ToolItem> items) {
        this.listener = listener;
        this.items.addAll(items);
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.label.setText(item.label);
        // Icons keep their intrinsic size; an iconRes of 0 shows no icon.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
