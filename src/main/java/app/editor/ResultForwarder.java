/*
 * Passes a scan's image list to the frame view held by pagerState, calling showRefreshed when
 * config marks a refresh and showFrames otherwise.
 */
package app.editor;

import java.util.List;

public final class ResultForwarder implements ScanCallback {
    public final PagerState pagerState;
    public final PickerConfig config;

    public ResultForwarder(PagerState pagerState, PickerConfig config) {
        this.pagerState = pagerState;
        this.config = config;
    }

    @Override
    public final void onResult(List<ImageItem> list) {
        if (this.config.isRefresh) {
            ((FrameLoadView) this.pagerState.view).showRefreshed(list);
        } else {
            ((FrameLoadView) this.pagerState.view).showFrames(list);
        }
    }
}
