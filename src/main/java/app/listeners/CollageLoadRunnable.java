package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.squareup.picasso.PicassoProvider;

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
                // Mode 0 only makes the tools list fully opaque; it loads nothing.
                activity.toolsCollageRecycler.setAlpha(1.0F);
                break;
            default:
                final CollageActivity collageActivity = activity;
                final ArrayList bitmapPoolLocal = new ArrayList<>();
                // Loads no more images than the layout has areas. With 5 paths and 3 areas, count
                // is 3.
                final int count = (collageActivity.resultPaths.size() > collageActivity.queShotLayout.getAreaCount()) ? collageActivity.queShotLayout.getAreaCount() : collageActivity.resultPaths.size();
                for (int i = 0; i < count; i++) {
                    // Every callback gets the same list and the same count, so all loads of this
                    // run are tied to one set.
                    final CollageBitmapCallback collageBitmap = new CollageBitmapCallback(collageActivity, bitmapPoolLocal, count);
                    // lazily creates the shared image loader
                    if (qc.s_2.o == null) {
                        // Checked again under the lock so that two threads that both saw null
                        // create only one instance.
                        synchronized (qc.s_2.class) {
                            if (qc.s_2.o == null) {
                                Context context = PicassoProvider.n;
                                if (context == null) {
                                    // Without the provider's context nothing can be built, so the
                                    // run stops with this exception.
                                    throw new IllegalStateException("context == null");
                                }
                                Context applicationContext = context.getApplicationContext();
                                qc.r_2 downloader = new qc.r_2(applicationContext);
                                qc.n_2 cache = new qc.n_2(applicationContext);
                                qc.u executor = new qc.u();
                                qc.s_2.e transformer = qc.s_2.e.a;
                                qc.z stats = new qc.z(cache);
                                qc.i dispatcher = new qc.i(applicationContext, executor, qc.s_2.n, downloader, cache, stats);
                                qc.s_2.o = new qc.s_2(applicationContext, dispatcher, cache, transformer, stats);
                            }
                        }
                    }
                    qc.s_2 loader = qc.s_2.o;
                    String path = "file:///" + collageActivity.resultPaths.get(i);
                    qc.w_2 requestCreator = new qc.w_2(loader, Uri.parse(path));
                    // Every image is asked for as an imageSize by imageSize square.
                    int size = collageActivity.imageSize;
                    requestCreator.b.a(size, size);
                    qc.v_2.a_2 builder = requestCreator.b;
                    builder.e = true;
                    // RGB_565 uses 2 bytes per pixel and no alpha, half the memory of ARGB_8888.
                    builder.f = Bitmap.Config.RGB_565;
                    // Taken before the request is built, and passed to it.
                    long startTime = System.nanoTime();
                    qc.f0_2.a();
                    qc.v_2.a_2 data = requestCreator.b;
                    if (data.a == null && data.b == 0) {
                        // nothing to load
                        requestCreator.a.a(collageBitmap);
                    } else {
                        qc.v_2 request = requestCreator.a(startTime);
                        String key = qc.f0_2.b(request);
                        Bitmap bitmap;
                        if (ad.f_2.a(0) && (bitmap = requestCreator.a.d(key)) != null) {
                            // served from memory cache
                            requestCreator.a.a(collageBitmap);
                            collageBitmap.b(bitmap);
                        } else {
                            qc.c0_2 action = new qc.c0_2(requestCreator.a, collageBitmap, request, key);
                            requestCreator.a.c(action);
                        }
                    }
                    // Every callback is kept on the activity, whichever of the three branches
                    // above ran.
                    collageActivity.pendingDrawables.add(collageBitmap);
                }
                break;
        }
    }
}
