/*
 * Keeps state for a pager built around a MediaScanner: the scanner, a fresh CaptureSession and a
 * Handler. The Handler is bound to the main looper, so work posted to it runs on the UI thread.
 */
package app.editor;

import android.os.Handler;
import android.os.Looper;

public final class PagerState extends base.BaseState {
    public MediaScanner scanner;
    public CaptureSession selection = new CaptureSession();
    public Handler handler = new Handler(Looper.getMainLooper());

    public PagerState(final MediaScanner fragment) {
        super(1);
        this.scanner = fragment;
    }
}
