/*
 * Smoothly scrolls the sticker tab strip to centre the anchor view, then clears the strip's stored
 * runnable reference.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.TabIconIndicatorLibSticker;

public final class CenterScrollRunnable implements Runnable {
    public final TabIconIndicatorLibSticker sticker;
    public final View anchorView;

    public CenterScrollRunnable(TabIconIndicatorLibSticker sticker, View view) {
        this.sticker = sticker;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        // Example: anchor left 500, strip width 400 and anchor width 100 give 500 - 150 = 350.
        sticker.smoothScrollTo(anchorView.getLeft() - ((sticker.getWidth() - anchorView.getWidth()) / 2), 0);
        sticker.scrollRunnable = null;
    }
}
