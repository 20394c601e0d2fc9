/*
 * Runnable that, when run, posts a second runnable to the given handler. The second runnable
 * scrolls the fragment's scrollView fully to its right edge, so the scroll waits behind earlier
 * messages in that handler's queue.
 */
package app.editor;

import android.os.Handler;
import android.view.View;

public final class ScrollToBottomTask implements Runnable {

    public final GalleryFragment owner;
    public final Handler handler;

    public ScrollToBottomTask(GalleryFragment fragment, Handler handler) {
        this.owner = fragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.post(new ScrollToBottomRunner());
    }

    public final class ScrollToBottomRunner implements Runnable {

        public ScrollToBottomRunner() {
        }

        @Override
        public final void run() {
            owner.scrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }
}
