/*
 * Configures a RecyclerView grid with two span settings derived from the column count: spanCount
 * before items arrive and columns afterwards. setItems fills the category adapter, switches to
 * columns, and restores a scroll state that ScrollStateCallback saved. Each span change replaces
 * the spacing decoration. checkMaxSelection enforces the picker's selection limit against the
 * image adapter.
 */
package app.editor;

import android.content.Context;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GridController {
    // Views
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public GridSpacingDecoration decoration;

    // State
    public int columns;
    public int spanCount;
    public boolean showingFolders;
    public Parcelable savedState;

    // Adapters
    public CategoryOwner categoryAdapter;
    public ImageAdapter imageAdapter;

    // Data
    public PickerConfig config;
    public String title;
    public Context context;
    public RequestManager imageLoader;

    /**
     * setupGrid runs before showingFolders is copied from config, so the first grid always uses
     * spanCount.
     */
    public GridController(RecyclerView recyclerView, PickerConfig config, int columnCount) {
        this.imageLoader = Glide.with(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.config = config;
        this.context = recyclerView.getContext();
        this.setupGrid(columnCount);
        this.showingFolders = config.keepSpacing;
    }

    /**
     * Returns false when a limit is on and the selection is already full; e.g. maxCount 5 with 5
     * selected gives false and, unless silent, a toast.
     */
    public final boolean checkMaxSelection(boolean silent) {
        if (this.config.limitSelection) {
            int maxCount = imageAdapter.selectedImages.size();
            PickerConfig config = this.config;
            if (maxCount >= config.maxCount) {
                // The message shows the limit, not the count, so with 7 selected and a limit of 5
                // it still formats 5; limitMessage must therefore take one integer.
                maxCount = config.maxCount;
                String message = String.format(config.limitMessage, maxCount);
                if (!silent) {
                    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else if (imageAdapter.getItemCount() > 0 && imageAdapter.config.limitSelection) {
            imageAdapter.selectedImages.clear();
            imageAdapter.notifyDataSetChanged();
            imageAdapter.notifySelectionChanged();
        }
        return true;
    }

    public final void setItems(List<CategoryItem> items) {
        CategoryOwner adapter = this.categoryAdapter;
        // A null list keeps the old items but still refreshes and switches the layout.
        if (items != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // After items are set the grid switches to columns, and showingFolders makes later setupGrid
        // calls keep it.
        setupItemSpacing(columns);
        recyclerView.setAdapter(this.categoryAdapter);
        showingFolders = true;
        // The restore runs after the span is set to columns, so the saved position maps onto the
        // same column count that was used when it was saved.
        if (savedState != null) {
            layoutManager.setSpanCount(columns);
            recyclerView.getLayoutManager().onRestoreInstanceState(savedState);
        }
    }

    public final void setupGrid(int columnCount) {
        // Example: columnCount 1 gives spanCount 3 and columns 3; any other value, such as 2,
        // gives 5 and 4.
        spanCount = columnCount == 1 ? 3 : 5;
        columns = columnCount == 1 ? 3 : 4;
        int finalSpan = showingFolders ? columns : spanCount;
        layoutManager = new GridLayoutManager(context, finalSpan);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        setupItemSpacing(finalSpan);
    }

    /**
     * The previous decoration is removed first, so repeated calls do not stack spacing;
     * layoutManager must already exist, which setupGrid ensures.
     */
    public final void setupItemSpacing(int spanCount) {
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        decoration = new GridSpacingDecoration(spanCount);
        recyclerView.addItemDecoration(decoration);
        layoutManager.setSpanCount(spanCount);
    }
}
