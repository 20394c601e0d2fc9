package tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.jalsanex.photo.editor.layout.WingLayout;

import segmentation.SubjectMask;

/**
 * Cuts the subject out of the wing screen's scaled photo off the main thread, showing the
 * progress bar meanwhile, and hands the cut-out to the callback (on the background thread).
 */
public final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final TaskCallback callback;
    public final WingLayout layout;
    public final ProgressBar progress;

    public BitmapLoadTask(TaskCallback callback, WingLayout layout, ProgressBar progress) {
        this.callback = callback;
        this.layout = layout;
        this.progress = progress;
    }

    @Override
    protected void onPreExecute() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap cutOut = SubjectMask.cutOut(layout.scaledBitmap);
        callback.onBitmapReady(cutOut);
        return cutOut;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        progress.setVisibility(View.GONE);
    }
}
