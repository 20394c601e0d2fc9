package callbacks;

import android.widget.ProgressBar;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;

/**
 * Download progress for a screen; kind says what it updates. Kind 2: the frame download screen's
 * percentage text and bar.
 */
public class ProgressCallback {
    public final Object target;
    public final int kind;

    public ProgressCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Called on the main thread with the bytes received so far and the total (-1 if unknown). */
    public void onProgress(long received, long total) {
        if (kind == 2) {
            DownloadFrameActivity activity = (DownloadFrameActivity) target;
            if (activity.progressText != null && total > 0) {
                activity.progressText.setText((int) (received * 100 / total) + " %");
                ((ProgressBar) activity.findViewById(R.id.progress_download)).setProgress((int) (received * 100 / total));
            }
        }
    }
}
