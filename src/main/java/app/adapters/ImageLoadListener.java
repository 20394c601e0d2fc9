/*
 * A Glide request listener that holds only a progress bar, taken from whichever holder it was
 * built with. Both callbacks hide that bar and return false, so Glide still goes on to put the
 * image, or its error handling, into the target.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress bar of an AppListAdapter row (or a NeonAdapter cell) once its image request
 * ends, whether it loaded or failed.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * Only the AppListAdapter constructor sets this; the NeonAdapter constructor leaves it null,
     * so the callbacks use progress instead.
     */
    public final AppListAdapter.AppViewHolder holder;
    public final ProgressBar progress;

    public ImageLoadListener(AppListAdapter.AppViewHolder holder) {
        this.holder = holder;
        this.progress = holder.progress;
    }

    public ImageLoadListener(NeonAdapter.NeonViewHolder holder) {
        this.holder = null;
        this.progress = holder.progress;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        ProgressBar progressBar = progress;
        progressBar.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's normal handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = progress;
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
