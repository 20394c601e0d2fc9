/*
 * Shows StickerItem entries as centred text rows with each item's icon above its label. No
 * constructor takes data: listener and items start empty and are filled through the public fields,
 * so rows appear only once items holds entries and the adapter has been notified. Each holder
 * attaches a MenuClickListener built with 1 and exposes its adapter, and through it listener and
 * items, to that click listener.
 */
package app.adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker panel actions of the editor. Each row shows its item's label; a tap goes to
 * MenuClickListener (the listener, which must be the screen), through the holder's adapter.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public StickerListener listener;
    public final List<StickerItem> items = new ArrayList<>();

    public interface StickerListener {
    }

    public static final class StickerItem {
        public String label;
        public int iconRes;
        public int action;
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final StickerAdapter adapter = StickerAdapter.this;
        public final TextView label;

        public StickerViewHolder(TextView view) {
            super(view);
            this.label = view;
            view.setOnClickListener(new MenuClickListener(this, 1));
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        StickerItem item = items.get(position);
        holder.label.setText(item.label);
        // The intrinsic-bounds variant sizes each icon from its own art, unlike EditorAdapter's
        // fixed 24dp; an iconRes of 0 shows no icon.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
