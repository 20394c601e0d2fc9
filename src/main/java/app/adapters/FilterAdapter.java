/*
 * Shows one preview bitmap per filter and applies the tapped filter to the editor's brush
 * controller. Thumbnails come from bitmaps and filter names from filterItems at the same position,
 * so filterItems must hold at least as many entries as bitmaps. The listener must be an
 * EditorActivity, because the click handler casts it to one.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

import helpers.ViewInflater;
import app.listeners.FilterListener;
import app.models.FilterItem;

public final class FilterAdapter extends RecyclerView.Adapter {
    public List<Bitmap> bitmaps;
    /**
     * Starts at 0, so the first preview shows the selection border before any tap.
     */
    public int selectedPosition = 0;
    public List<FilterItem.FilterEntry> filterItems;
    public FilterListener listener;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumbnail;
        public View selectedBorder;




        public FilterViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.round_image_view_filter_item);
            selectedBorder = view.findViewById(R.id.view_selected);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position as currently drawn, and that
                    // position then indexes filterItems.
                    selectedPosition = FilterViewHolder.this.getLayoutPosition();
                    String filterName = FilterAdapter.this.filterItems.get(FilterAdapter.this.selectedPosition).filterName;
                    EditorActivity activity = (EditorActivity) FilterAdapter.this.listener;
                    activity.brushController.setFilterEffect(filterName);
                    // Each newly picked filter restarts at 50 on the intensity seek bar. Only in
                    // module 23 is the GL surface also given 0.5 directly.
                    activity.filterIntensitySeekBar.setProgress(50);
                    if (activity.currentModule == 23) {
                        activity.photoEditorView.getGLSurfaceView().setFilterIntensity(0.5F);
                    }
                    // A full refresh hides the old selection border and shows the new one.
                    notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_overlay, viewGroup, false);
        return new FilterViewHolder(inflate);
    }

    public FilterAdapter(List<Bitmap> bitmaps, FilterListener listener, List<FilterItem.FilterEntry> filterItems) {
        this.listener = listener;
        this.bitmaps = bitmaps;
        this.filterItems = filterItems;
    }

    @Override
    public int getItemCount() {
        // The count follows bitmaps, not filterItems.
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder itemHolder = (FilterViewHolder) holder;
        itemHolder.thumbnail.setImageBitmap(bitmaps.get(position));
        itemHolder.selectedBorder.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }
}
