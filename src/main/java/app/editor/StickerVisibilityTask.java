/*
 * Export step that shows or hides the sticker tool's alpha layout by posting the visibility change
 * to that view's queue, so it runs on the UI thread. Hiding uses INVISIBLE rather than GONE, so
 * the layout keeps its space.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ToolsSticker;

public final class StickerVisibilityTask implements ExportStep {
    public final ToolsSticker sticker;
    public final boolean visible;

    public StickerVisibilityTask(ToolsSticker sticker, boolean visible) {
        this.sticker = sticker;
        this.visible = visible;
    }

    @Override
    public final void execute() {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                StickerVisibilityTask.this.sticker.layoutAlpha.setVisibility(visibility);
            }
        };
        sticker.layoutAlpha.post(r);
    }
}
