/*
 * View contract for a frame-loading screen, covering frame lists, refreshed lists, frames with
 * sticker categories, errors, the empty state and the loading flag.
 */
package app.editor;

import java.util.List;

public interface FrameLoadView extends ViewContract {
    void showFrames(List<ImageItem> items);

    void showRefreshed(List<ImageItem> items);

    void showFramesWithStickers(List<ImageItem> frames, List<CategoryItem> stickers);

    void showError(Throwable throwable);

    void showEmpty();

    void setLoading(boolean isLoading);
}
