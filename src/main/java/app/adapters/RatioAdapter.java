package app.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

import ratio.AspectRatio;

/**
 * Aspect ratios to crop or lay out to; 10:10 is the free entry. The row at selectedIndex is
 * highlighted (-1: none); a tap selects the row and tells the listener.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    public RatioListener listener;
    public int selectedIndex = 0;
    public final List<AspectRatio> ratios = new ArrayList<>();

    public interface RatioListener {
        void onRatioSelected(AspectRatio ratio);
    }

    public final class RatioViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public RatioViewHolder(TextView view) {
            super(view);
            this.label = view;
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRatioSelected(ratios.get(position));
                }
            });
        }
    }

    public RatioAdapter() {
        int[][] pairs = {{10, 10}, {1, 1}, {4, 3}, {3, 4}, {4, 5}, {5, 4}, {3, 2}, {2, 3}, {16, 9}, {9, 16}};
        for (int[] pair : pairs) {
            ratios.add(new AspectRatio(pair[0], pair[1]));
        }
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        boolean free = ratio.getWidth() == 10 && ratio.getHeight() == 10;
        holder.label.setText(free ? "Free" : ratio.getWidth() + ":" + ratio.getHeight());
        holder.label.setTextColor(position == selectedIndex ? Color.parseColor("#C9182B")
                : ContextCompat.getColor(holder.label.getContext(), R.color.text_color));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
