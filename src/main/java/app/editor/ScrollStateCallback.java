/*
 * Wraps an ItemCallback so that each selection first saves the RecyclerView's layout state into
 * GridController.savedState. GridController.setItems later restores the grid's scroll position
 * from that saved state.
 */
package app.editor;

public final class ScrollStateCallback implements ItemCallback {

    public final GridController holder;
    public final ItemCallback callback;


    public ScrollStateCallback(GridController controller, ItemCallback callback) {
        this.holder = controller;
        this.callback = callback;
    }


    @Override
    public final void onSelect(CategoryItem item) {
        // The state is captured before forwarding, while the grid still shows the list the user
        // tapped.
        holder.savedState = holder.recyclerView.getLayoutManager().onSaveInstanceState();
        callback.onSelect(item);
    }
}
