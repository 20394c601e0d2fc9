/*
 * Runnable posted to the collage screen with a mode. Mode 0 makes the tools list fully opaque. Any
 * other mode starts an asynchronous Picasso load for each selected image path, up to the number of
 * areas in the layout. Every load shares one result list and the expected count with a
 * CollageBitmapCallback.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * <p>
 * Either shows the collage tools or loads the selected images into the collage.
 * </p>
 */
public final class CollageLoadRunnable implements Runnable {
    public final int mode;
    public final CollageActivity activity;

    public CollageLoadRunnable(CollageActivity collageActivity, int type) {
        this.mode = type;
        this.activity = collageActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.toolsCollageRecycler.setAlpha(1.0F);
                break;
            default:
                final CollageActivity collageActivity = activity;
                final ArrayList bitmapPoolLocal = new ArrayList<>();
                // Loads the smaller of the path count and the layout's area count. With 5 paths
                // and 3 areas, only the first three paths load.
                final int count = (collageActivity.resultPaths.size() > collageActivity.queShotLayout.getAreaCount()) ? collageActivity.queShotLayout.getAreaCount() : collageActivity.resultPaths.size();
                for (int i = 0; i < count; i++) {
                    // Each callback gets the same list and total so the loaded bitmaps are
                    // collected together.
                    final CollageBitmapCallback collageBitmap = new CollageBitmapCallback(collageActivity, bitmapPoolLocal, count);
                    String path = "file:///" + collageActivity.resultPaths.get(i);
                    int size = collageActivity.imageSize;
                    Picasso.get().load(Uri.parse(path)).resize(size, size).centerInside().config(Bitmap.Config.RGB_565).into(collageBitmap);
                    // Picasso keeps targets only weakly, so the activity holds each callback until
                    // its bitmap arrives.
                    collageActivity.pendingDrawables.add(collageBitmap);
                }
                break;
        }
    }
}
