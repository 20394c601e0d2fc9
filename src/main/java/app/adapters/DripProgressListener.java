/*
 * Glide request listener that hides a drip row's progress spinner once its thumbnail load succeeds
 * or fails.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DripProgressListener implements RequestListener {
    public final DripAdapter.DripViewHolder holder;

    public DripProgressListener(DripAdapter.DripViewHolder holder) {
        this.holder = holder;
    }

    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's default handling for the target.
        return false;
    }

    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to put the loaded image into the target view.
        return false;
    }
}
