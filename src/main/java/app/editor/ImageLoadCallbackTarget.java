/*
 * Glide target that shows a loaded bitmap in an ImageView and tells an optional Refresher when
 * loading ends. It notifies whether the load succeeded or failed. Clearing the load only runs the
 * base behaviour and does not notify.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadCallbackTarget extends BitmapImageViewTarget {
    public final Refresher callback;

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        // A null refresher is skipped here and in onResourceReady.
        Refresher refresher = this.callback;
        if (refresher != null) {
            refresher.refresh();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The base class sets the bitmap on the view before the refresher runs, so the refresher
        // sees the new image.
        super.onResourceReady(bitmap, transition);
        Refresher refresher = this.callback;
        if (refresher != null) {
            refresher.refresh();
        }
    }

    public ImageLoadCallbackTarget(ImageView imageView, Refresher refresher) {
        super(imageView);
        this.callback = refresher;
    }
}
