/*
 * Glide request listener that hides a lab row's progress spinner when its thumbnail finishes
 * loading or fails.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LabProgressListener implements RequestListener {
    public final LabAdapter.LabViewHolder holder;

    public LabProgressListener(LabAdapter.LabViewHolder labViewHolder) {
        this.holder = labViewHolder;
    }

    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false keeps Glide's normal failure handling for the target.
        return false;
    }

    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the loaded image to the target view.
        return false;
    }
}
