/*
 * Hides a row's loading view once Glide finishes a thumbnail request, whether it succeeded or
 * failed. Both callbacks return false, so Glide still carries out its normal handling of the
 * target afterwards.
 */
package com.jalsanex.photo.editor.frame;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final ListFrame.FrameStripAdapter.FrameViewHolder viewHolder;

    public ThumbnailLoadListener(ListFrame.FrameStripAdapter.FrameViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The spinner is cleared on failure too, so a failed thumbnail does not stay stuck
        // loading.
        this.viewHolder.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.viewHolder.loadingView.setVisibility(View.GONE);
        return false;
    }
}
