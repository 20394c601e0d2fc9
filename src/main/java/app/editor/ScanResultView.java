package app.editor;

import java.util.List;

/** The view side that the media scan's result and error tasks report to. */
public interface ScanResultView extends ViewContract {
    void showFramesWithStickers(List<ImageItem> images, List<CategoryItem> folders);

    void showError(Throwable throwable);

    void showEmpty();

    void setLoading(boolean isLoading);
}
