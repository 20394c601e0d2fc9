package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage backgrounds: plain colours or drawables (gradients, blurred photos). A tap hands the
 * option to the listener.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public final List<BackgroundOption> options = new ArrayList<>();
    public final BackgroundListener listener;
    /** The highlighted row (-1: none). */
    public int selectedPosition = -1;

    public interface BackgroundListener {
        void onBackgroundSelected(BackgroundOption option);
    }

    /**
     * useColor: color is an ARGB colour. Otherwise drawable is shown, or, when it is null, color
     * is a drawable resource id. isSolid marks a drawable that is one flat fill.
     */
    public static final class BackgroundOption {
        public boolean useColor;
        public boolean isSolid;
        public int color;
        public Drawable drawable;
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public BackgroundViewHolder(View view) {
            super(view);
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onBackgroundSelected(options.get(position));
                }
            });
        }
    }

    /**
     * The options; a Drawable among them (a picture of the collage, for the blur choices) becomes
     * an option showing that picture.
     */
    public BackgroundAdapter(BackgroundListener listener, List<?> items) {
        this.listener = listener;
        for (Object item : items) {
            if (item instanceof Drawable) {
                BackgroundOption option = new BackgroundOption();
                option.isSolid = true;
                option.drawable = (Drawable) item;
                options.add(option);
            } else {
                options.add((BackgroundOption) item);
            }
        }
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        BackgroundOption option = options.get(position);
        holder.itemView.setAlpha(selectedPosition == -1 || selectedPosition == position ? 1f : 0.6f);
        if (option.useColor) {
            holder.itemView.setBackgroundColor(option.color);
        } else if (option.drawable != null) {
            holder.itemView.setBackground(option.drawable);
        } else {
            holder.itemView.setBackgroundResource(option.color);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
