/*
 * Supplies a RecyclerView with one centred TextView per EditorItem, showing the item's label under
 * a 24dp icon. The constructor copies the given items into its own list, so later changes to the
 * caller's list are not seen here; getItemCount and onBindViewHolder both read that copy. Each
 * holder attaches a MenuClickListener built with 0 and exposes its adapter, and through it
 * listener and items, to that click listener.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of the editor's actions. Each row shows its item's label; a tap goes to
 * MenuClickListener (the listener, which must be the screen), through the holder's adapter.
 */
public final class EditorAdapter extends RecyclerView.Adapter<EditorAdapter.EditorViewHolder> {
    public final EditorListener listener;
    public final List<EditorItem> items = new ArrayList<>();

    public interface EditorListener {
    }

    public static final class EditorItem {
        public final String label;
        public final int iconRes;
        public final int action;

        public EditorItem(String label, int iconRes, int action) {
            this.label = label;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    public final class EditorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the click listener, which is given only this holder, reach the adapter and through
         * it listener and items.
         */
        public final EditorAdapter adapter = EditorAdapter.this;
        public final TextView label;

        public EditorViewHolder(TextView view) {
            super(view);
            this.label = view;
            // StickerAdapter builds the same listener class with 1 in place of this 0.
            view.setOnClickListener(new MenuClickListener(this, 0));
        }
    }

    public EditorAdapter(EditorListener listener, List<EditorItem> items) {
        this.listener = listener;
        this.items.addAll(items);
    }

    @Override
    public EditorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(24, 16, 24, 16);
        return new EditorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditorViewHolder holder, int position) {
        EditorItem item = items.get(position);
        holder.label.setText(item.label);
        // every icon 24dp square, whatever the size of its art
        Drawable icon = ContextCompat.getDrawable(holder.label.getContext(), item.iconRes);
        // Converts 24dp to pixels; at density 2.5 that is 24 × 2.5 = 60 px.
        int size = Math.round(24 * holder.label.getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws the icon at whatever bounds it carries, so they must be set
        // first; without them the bounds stay empty and nothing shows.
        icon.setBounds(0, 0, size, size);
        holder.label.setCompoundDrawables(null, icon, null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
