/*
 * A Glide listener that hides a WingViewHolder's progress bar when its image request ends, whether
 * the image loaded or failed.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WingLoadListener implements RequestListener<Drawable> {

    /**
     * The holder is kept instead of the bar, so the bar is looked up from it when each callback
     * runs.
     */
    public final WingAdapter.WingViewHolder holder;

    public WingLoadListener(WingAdapter.WingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        ProgressBar progressBar = holder.progress;
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still apply its normal failure handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = holder.progress;
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable into the ImageView as usual.
        return false;
    }
}
