/*
 * Action2 that starts a LoadResult on AsyncTask's shared thread pool with a listener that calls
 * callback.onFinish from onStop and callback.onStart from onError. It then passes the already
 * started task to resultCallback, when one is given.
 */
package app.editor;

import android.os.AsyncTask;

public final class AsyncLoadTask implements Action2 {
    public final DownloadCallback callback;
    public final ResultCallback resultCallback;

    public AsyncLoadTask(DownloadCallback callback, ResultCallback resultCallback) {
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        final LoadResult task = new LoadResult();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new EmptyCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                AsyncLoadTask.this.callback.onFinish();
            }

            @Override
            public void onError() {
                task.isCancelled();
                AsyncLoadTask.this.callback.onStart();
            }
        });
        // A null resultCallback is allowed; the task has already been started and still runs.
        if (resultCallback != null) {
            resultCallback.onResult(task);
        }
    }
}
