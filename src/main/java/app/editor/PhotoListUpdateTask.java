package app.editor;

import java.util.List;

/**
 * Runnable that updates the view with loaded items.
 */
public final class PhotoListUpdateTask implements Runnable {
    public final ResultListenerAdapter presenterHolder;
    public final List loadedItems;
    public final List failedItems;

    public PhotoListUpdateTask(
        ResultListenerAdapter presenterHolder,
        List loadedItems,
        List failedItems
    ) {
        this.presenterHolder = presenterHolder;
        this.loadedItems = loadedItems;
        this.failedItems = failedItems;
    }

    @Override
    public void run() {
        // Results that arrive while no view is attached are dropped.
        if (presenterHolder.source.isViewAttached()) {
            ((ScanResultView) presenterHolder.source.view).showFramesWithStickers(loadedItems, failedItems);

            // The choice depends only on loadedItems. When it is empty, showEmpty is called
            // whatever failedItems holds.
            if (loadedItems.isEmpty()) {
                ((ScanResultView) presenterHolder.source.view).showEmpty();
            } else {
                ((ScanResultView) presenterHolder.source.view).setLoading(false);
            }
        }
    }
}
