/*
 * Builds a filter thumbnail URL from the item position and loads it with Glide at its original
 * size. Once the bitmap arrives, it scales it, gives the frame image, the selection image and the
 * item layout the list's item size, and hides the check icon.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListFilter;

import java.util.Locale;

/**
 * Loads a filter thumbnail and sizes the item views around it.
 */
public final class FilterThumbnailBinder implements ExportStep {
    public final ListFilter filter;
    public final RelativeLayout layout;
    public final int position;

    public FilterThumbnailBinder(ListFilter filter, RelativeLayout layout, int position) {
        this.filter = filter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        // The three views are resolved up front, so the asynchronous callback uses these
        // references.
        final ImageView imageFrame = layout.findViewById(R.id.image_frame);
        final ImageView imageSelected = layout.findViewById(R.id.image_selected);
        final ImageView imageCheck = layout.findViewById(R.id.image_icon_check);

        // The position is formatted with Locale.US, so the number in the URL keeps ASCII digits
        // whatever the device's language.
        String thumbUrl = String.format(Locale.US,
                Constants.domainUrl + Constants.filterThumbPathFormat, position);
        try {
            // Glide.with throws IllegalArgumentException when the activity is already destroyed.
            // The exception is caught and printed, and the item stays without a thumbnail.
            Glide.with(filter.activity)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        // Glide calls this on the main thread, so the layout params and images can
                        // be set directly.
                        @Override
                        public void onResourceReady(@NonNull final Bitmap bitmap,
                                                    @Nullable final Transition<? super Bitmap> transition) {

                            ActivityHelper helper = ActivityHelper.getInstance();
                            int h = filter.itemHeight;
                            // itemHeight is used for both target dimensions of the helper's
                            // scaleBitmap.
                            Bitmap scaled = helper.scaleBitmap(bitmap, h, h);
                            imageFrame.getLayoutParams().width = filter.itemWidth;
                            imageFrame.getLayoutParams().height = filter.itemHeight;
                            imageFrame.setImageBitmap(scaled);
                            imageSelected.getLayoutParams().width = filter.itemWidth;
                            imageSelected.getLayoutParams().height = filter.itemHeight;

                            // The layout takes the same size as its image views.
                            layout.getLayoutParams().width = filter.itemWidth;
                            layout.getLayoutParams().height = filter.itemHeight;

                            // Check icon takes a quarter of the item width
                            int iconSize = (int) ((float) filter.itemWidth / 100.0f * 25.0f);
                            // For example, an itemWidth of 120 gives 120 / 100 * 25 = 30 px on
                            // each side.
                            imageCheck.getLayoutParams().width = iconSize;
                            imageCheck.getLayoutParams().height = iconSize;
                            // The check icon is hidden on every bind.
                            imageCheck.setVisibility(View.GONE);
                        }
                    });
        } catch (IllegalArgumentException e) {
            System.out.println(e);
        }
    }
}
