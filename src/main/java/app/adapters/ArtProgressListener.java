/*
 * Glide request listener tied to one ArtViewHolder that hides its progress bar whether the image
 * loads or fails.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ArtProgressListener implements RequestListener {
    /**
     * The holder whose progress bar this listener hides.
     */
    public final ArtAdapter.ArtViewHolder holder;

    public ArtProgressListener(ArtAdapter.ArtViewHolder artViewHolder) {
        this.holder = artViewHolder;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into the target itself. Returning true
        // would mean the listener had handled it.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves failure handling to Glide. The progress bar is hidden.
        return false;
    }
}
