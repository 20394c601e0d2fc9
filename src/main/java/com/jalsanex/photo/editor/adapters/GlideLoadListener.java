package com.jalsanex.photo.editor.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides the frame item's progress bar whether the thumbnail loads or fails.
 */
public final class GlideLoadListener implements RequestListener {

    public final RecyclerView.ViewHolder viewHolder;

    public GlideLoadListener(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ((FrameListAdapter.ViewHolder) this.viewHolder).progressbar.setVisibility(View.GONE);
        // Returning false lets Glide carry on as usual and set the error or the image on the
        // target itself.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ((FrameListAdapter.ViewHolder) this.viewHolder).progressbar.setVisibility(View.GONE);
        // False again here, so Glide still puts the drawable into the ImageView.
        return false;
    }
}
