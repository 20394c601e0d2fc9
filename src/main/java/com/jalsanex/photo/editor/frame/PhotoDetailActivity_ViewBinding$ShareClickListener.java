/*
 * Debounced click handler for the share image that passes the clicked view to the activity's
 * OnClick, the same method the delete and wallpaper handlers call.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoDetailActivity_ViewBinding$ShareClickListener extends DebouncingOnClickListener {
    public final PhotoDetailActivity activity;

    public PhotoDetailActivity_ViewBinding$ShareClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // The view is passed through unchanged so OnClick can tell which of the three bound images
        // was tapped.
        activity.OnClick(view);
    }
}
