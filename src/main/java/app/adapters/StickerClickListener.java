/*
 * Made for one row with a fixed position; each click asks Glide to decode the path at that
 * position in adapter.paths as a Bitmap and passes the result to
 * adapter.listener.onBitmapSelected. The load is asynchronous: onClick returns at once, and the
 * listener is called later on the main thread, or never if the load fails, since no failure
 * callback is overridden.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A tap on a sticker of StickerListAdapter: the sticker image at its path is loaded as a bitmap
 * and handed to the adapter's listener.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final int position;
    public final StickerListAdapter.StickerViewHolder holder;

    public StickerClickListener(StickerListAdapter adapter, int position, StickerListAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Glide is bound to adapter.context, so the request follows that context's lifecycle.
        Glide.with(adapter.context).asBitmap().load(adapter.paths.get(position)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                adapter.listener.onBitmapSelected(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
