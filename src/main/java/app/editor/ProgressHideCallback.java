package app.editor;

import android.view.View;

/**
 * Hides the item's progress bar once its image has loaded.
 */
public final class ProgressHideCallback implements Refresher {
    public final StickerAdapter.ViewHolder holder;

    public ProgressHideCallback(StickerAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void refresh() {
        // Only hides the bar; nothing in this class shows it again.
        holder.progress.setVisibility(View.GONE);
    }
}
