/*
 * Blurs the bitmap held by a background option on a worker thread, then installs the result as the
 * collage view's background on the main thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import app.adapters.BackgroundAdapter;

import com.jalsanex.photo.editor.activities.CollageActivity;

import imaging.ImageProcessor;

public final class BackgroundBlurTask extends AsyncTask {
    public final CollageActivity activity;
    public final BackgroundAdapter.BackgroundOption holder;

    public BackgroundBlurTask(CollageActivity activity, BackgroundAdapter.BackgroundOption holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The option's drawable must be a BitmapDrawable, or this cast fails; 5.0f is passed
        // unchanged to the blur.
        return ImageProcessor.blur(((BitmapDrawable) holder.drawable).getBitmap(), 5.0f);
    }

    @Override
    public final void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        activity.collageView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }
}
