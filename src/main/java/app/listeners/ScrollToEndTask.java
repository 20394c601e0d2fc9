/*
 * Runnable that posts a second runnable to the given handler, and that one calls fullScroll on the
 * picker's selected-images scroll view. The scroll therefore runs on the handler's thread, after
 * anything already queued there.
 */
package app.listeners;

import android.os.Handler;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

public final class ScrollToEndTask implements Runnable {
    public final GridPickerActivity activity;
    public final Handler handler;

    public ScrollToEndTask(GridPickerActivity gridPickerActivity, Handler handler) {
        this.activity = gridPickerActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                ScrollToEndTask.this.activity.selectedScroll.fullScroll(66);
            }
        });
    }
}
