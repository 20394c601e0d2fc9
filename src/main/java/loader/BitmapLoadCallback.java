package loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso target that hands on the loaded bitmap (onBitmapReady) or reports that no bitmap came
 * (onEmpty).
 */
public interface BitmapLoadCallback extends Target {
    void onBitmapReady(Bitmap bitmap);

    void onEmpty();

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onBitmapReady(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onEmpty();
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
