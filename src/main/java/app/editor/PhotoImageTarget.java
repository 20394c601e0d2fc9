/*
 * Glide target that puts a loaded bitmap into the holder's image view and sets the card height
 * from the image's width-to-height ratio, so list rows follow the shape of each file. Failed loads
 * change nothing.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

/**
 * Glide target for loading photos into the list.
 * Adjusts card view layout based on image aspect ratio.
 */
public final class PhotoImageTarget extends SimpleTarget<Bitmap> {

    public final CreationAdapter adapter;
    public final CreationAdapter.PhotoViewHolder viewHolder;

    public PhotoImageTarget(CreationAdapter adapter, CreationAdapter.PhotoViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        viewHolder.imageSticker.setImageBitmap(bitmap);

        double originalWidth = bitmap.getWidth();
        double originalHeight = bitmap.getHeight();

        // The ratio is rounded to two decimals so the exact == tests below can match. Locale.US
        // keeps the decimal point a dot, which Double.valueOf needs to parse the text. Example:
        // 1080x1920 gives 0.5625, formatted as "0.56", which selects the 320 dp branch.
        double aspectRatio = Double.valueOf(
            String.format(
                Locale.US,
                "%.2f",
                originalWidth / originalHeight
            )
        );

        // Adjust card height based on aspect ratio
        int cardHeight;
        // Branches are tested in order and the first match wins; a ratio not listed, such as 1.25,
        // falls to the 180 dp default. Example: 4000x3000 gives 1.33 and a 135 dp card, and
        // 3000x1000 gives 3.0, inside the 3 to 3.33 range, and a 60 dp card.
        if (aspectRatio == 1.0) {
            // Square
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 180);
        } else if (
            aspectRatio == 0.57 || aspectRatio == 0.56 ||
            aspectRatio == 0.6 || aspectRatio == 0.61
        ) {
            // Portrait (9:16)
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 320);
        } else if (
            aspectRatio == 0.75 || aspectRatio == 0.72 ||
            aspectRatio == 0.73 || aspectRatio == 0.68 ||
            aspectRatio == 0.84
        ) {
            // Portrait (about 3:4)
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 240);
        } else if (aspectRatio == 1.33 || aspectRatio == 1.67) {
            // 4:3 or 5:3
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 135);
        } else if (aspectRatio == 1.78 || aspectRatio == 1.79) {
            // 16:9
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 101);
        } else if (aspectRatio == 2.28 || aspectRatio == 2.29) {
            // Wide
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 80);
        } else if (aspectRatio == 2.0) {
            // 2:1
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 90);
        } else if (aspectRatio >= 3 && aspectRatio <= 3.33) {
            // Ultra-wide
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 60);
        } else if (aspectRatio == 0.67) {
            // Portrait (2:3)
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 270);
        } else if (aspectRatio == 1.5 || aspectRatio == 1.51) {
            // 3:2
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 120);
        } else {
            cardHeight = ActivityHelper.dpToPx(adapter.activity, 180);
        }

        // The card always spans the parent's width, so only its height depends on the image.
        viewHolder.cardView.setLayoutParams(
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                cardHeight
            )
        );
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
