package app.editor;

/**
 * Listener bound to a PagerState.
 */
public final class ResultListenerAdapter implements ScanListener {
    /**
     * Result tasks reach the view only through this source.
     */
    public final PagerState source;

    public ResultListenerAdapter(PagerState source) {
        this.source = source;
    }

}
