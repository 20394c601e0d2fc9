package picker;

import app.editor.CategoryItem;
import app.editor.GridController;
import app.editor.ItemCallback;

/**
 * Tap on a folder: remembers where the folder list was scrolled (GridController.setItems restores
 * it on the way back) and opens the folder through the screen's callback.
 */
public final class CategoryClickListener {
    public final GridController controller;
    public final ItemCallback callback;

    public CategoryClickListener(GridController controller, ItemCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void onCategoryClick(CategoryItem item) {
        controller.savedState = controller.recyclerView.getLayoutManager().onSaveInstanceState();
        callback.onSelect(item);
    }
}
