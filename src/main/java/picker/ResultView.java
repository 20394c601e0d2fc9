package picker;

import app.editor.FrameLoadView;
import app.editor.ScanResultView;

/** The image picker screen as its presenter sees it: scan results, camera results and errors. */
public interface ResultView extends FrameLoadView, ScanResultView {
}
