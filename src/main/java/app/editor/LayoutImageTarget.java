/*
 * Receives a layout thumbnail from Glide and scales it to a square whose sides are the layout's
 * itemHeight. It sizes the image view to itemWidth by itemHeight before showing the bitmap.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.frame.ListLayout;

public final class LayoutImageTarget extends SimpleTarget {
    public final ListLayout layout;
    public final ImageView imageView;

    @Override
    public final void onResourceReady(Object resource, Transition t) {
        // The cast to Bitmap relies on the request having been made with asBitmap, as
        // LayoutImageLoader does.
        Bitmap scaledBitmap = ActivityHelper.getInstance().scaleBitmap((Bitmap) resource, layout.itemHeight, layout.itemHeight);
        imageView.getLayoutParams().width = layout.itemWidth;
        imageView.getLayoutParams().height = layout.itemHeight;
        imageView.setImageBitmap(scaledBitmap);
    }

    public LayoutImageTarget(ListLayout layout, ImageView imageView) {
        // Integer.MIN_VALUE for both sides is Glide's original-size value, so the bitmap arrives
        // unscaled and is resized in onResourceReady.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.layout = layout;
        this.imageView = imageView;
    }
}
