/*
 * Shows one row per filter preview bitmap, each with its filter's name, and keeps exactly one row
 * highlighted. A tap on a row stores its position in selectedPosition, hands that filter's path to
 * the FilterSelector, then redraws every row so onBindViewHolder can move the highlight. The
 * previews and filters lists are read with the same index, so both need an entry for every
 * position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import helpers.ViewInflater;
import app.filters.FilterSelector;
import app.effects.FilterThumbnailLoader;

import java.util.List;

public final class CollageFilterAdapter extends RecyclerView.Adapter {

    // fields
    public Context context;
    public FilterSelector listener;
    public List<Bitmap> previews;
    public List<FilterThumbnailLoader.FilterInfo> filters;
    /**
     * Index of the highlighted row; row 0 is highlighted before any tap.
     */
    public int selectedPosition = 0;

    // nested class
    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        // fields
        public TextView nameView;
        public View selectedView;
        public RoundedImageView imageView;

        public FilterViewHolder(View parent) {

            super(parent);

            this.imageView = parent.findViewById(R.id.round_image_view_filter_item);
            this.nameView = parent.findViewById(R.id.text_view_filter_name);
            this.selectedView = parent.findViewById(R.id.view_selected);

            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    FilterViewHolder holder = FilterViewHolder.this;
                    // getLayoutPosition gives the row's position as currently laid out, which is
                    // the row the user sees and taps.
                    CollageFilterAdapter.this.selectedPosition = holder.getLayoutPosition();

                    CollageFilterAdapter adapter = CollageFilterAdapter.this;
                    FilterSelector listener = adapter.listener;
                    int position = adapter.selectedPosition;

                    // The listener receives only the filter's path, not its index or preview
                    // bitmap.
                    listener.onFilterSelected(adapter.filters.get(position).path);

                    // A full refresh rebinds both the old and the new highlighted row; a
                    // single-item refresh would leave the previous highlight visible.
                    CollageFilterAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    // initializer
    public CollageFilterAdapter(List<Bitmap> previews, FilterSelector listener, Context context,
                          List<FilterThumbnailLoader.FilterInfo> filters) {

        this.listener = listener;
        this.previews = previews;
        this.context = context;
        this.filters = filters;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int i) {

        FilterViewHolder holder = (FilterViewHolder) h;

        holder.nameView.setText(filters.get(i).name);
        holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
        holder.imageView.setImageBitmap(this.previews.get(i));

        View v;
        int g;
        // Both branches set the background and the marker visibility, because a recycled holder
        // keeps whatever an earlier bind left on it.
        if(this.selectedPosition == i) {
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
            holder.nameView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.mainColor));
            v = holder.selectedView;
            g = View.VISIBLE;
        } else {
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
            holder.nameView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.black));
            v = holder.selectedView;
            g = View.GONE;
        }

        v.setVisibility(g);
    }

    @Override
    public final int getItemCount() {

        // The row count follows the preview list, so filters must hold at least as many entries or
        // onBindViewHolder fails on get(i).
        return this.previews.size();
    }
}
