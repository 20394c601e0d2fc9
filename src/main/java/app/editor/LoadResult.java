package app.editor;

import android.os.AsyncTask;

/**
 * The AsyncTask behind ActivityHelper.runAsync (see AsyncLoadTask). It is started with one
 * EmptyCallback and calls its hooks in this order: onStart and then onError on the pool thread
 * (AsyncLoadTask puts the DownloadCallback's background work in onError), then onStop on the main
 * thread. A cancelled task (PhotoEditorActivity.onDestroy) skips the work still to come.
 */
public final class LoadResult extends AsyncTask<EmptyCallback, Void, EmptyCallback> {

    @Override
    protected EmptyCallback doInBackground(EmptyCallback... callbacks) {
        EmptyCallback callback = callbacks[0];
        callback.onStart();
        if (!isCancelled()) {
            callback.onError();
        }
        return callback;
    }

    @Override
    protected void onPostExecute(EmptyCallback callback) {
        callback.onStop();
    }
}
