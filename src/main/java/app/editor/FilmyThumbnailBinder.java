/*
 * Builds a film thumbnail URL from the item position and loads it with Glide at its original size.
 * When the bitmap arrives, it scales it, sizes the frame image, the selection image and the item
 * layout to the list's item size, and hides the check icon.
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
import com.jalsanex.photo.editor.frame.ListFilmy;

import java.util.Locale;

/**
 * Loads a film thumbnail and sizes the item views around it.
 */
public final class FilmyThumbnailBinder implements ExportStep {
    public final ListFilmy filmy;
    public final RelativeLayout layout;
    public final int position;

    public FilmyThumbnailBinder(ListFilmy filmy, RelativeLayout layout, int position) {
        this.filmy = filmy;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        // The views are looked up before the load starts, so the callback reuses these references.
        final ImageView imageFrame = layout.findViewById(R.id.image_frame);
        final ImageView imageSelected = layout.findViewById(R.id.image_selected);
        final ImageView imageCheck = layout.findViewById(R.id.image_icon_check);

        // The position is formatted with Locale.US, so the number in the URL keeps ASCII digits
        // whatever the device's language.
        String thumbUrl = String.format(Locale.US,
                Constants.domainUrl + Constants.filmOverlayThumbPathFormat,
                position);
        // Glide.with throws IllegalArgumentException when the activity has already been destroyed.
        // The exception is swallowed, so the thumbnail simply stays empty.
        try {
            Glide.with(filmy.activity)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        // Glide delivers this on the main thread, so the views can be changed
                        // directly.
                        @Override
                        public void onResourceReady(@NonNull final Bitmap bitmap,
                                                    @Nullable final Transition<? super Bitmap> transition) {

                            ActivityHelper helper = ActivityHelper.getInstance();
                            int h = filmy.itemHeight;
                            // itemHeight is passed as both target sizes to the helper's
                            // scaleBitmap.
                            Bitmap scaled = helper.scaleBitmap(bitmap, h, h);

                            imageFrame.getLayoutParams().width = filmy.itemWidth;
                            imageFrame.getLayoutParams().height = filmy.itemHeight;
                            imageFrame.setImageBitmap(scaled);

                            imageSelected.getLayoutParams().width = filmy.itemWidth;
                            imageSelected.getLayoutParams().height = filmy.itemHeight;
                            // The layout itself gets the same width and height as the two image
                            // views.
                            layout.getLayoutParams().width = filmy.itemWidth;
                            layout.getLayoutParams().height = filmy.itemHeight;

                            // Check icon takes a quarter of the item width
                            int iconSize = (int) ((float) filmy.itemWidth / 100.0f * 25.0f);
                            // For example, an itemWidth of 200 gives 200 / 100 * 25 = 50 px on
                            // each side.
                            imageCheck.getLayoutParams().width = iconSize;
                            imageCheck.getLayoutParams().height = iconSize;
                            // The check icon starts hidden each time a thumbnail is bound.
                            imageCheck.setVisibility(View.GONE);
                        }
                    });
        } catch (IllegalArgumentException ignored) {
        }
    }
}
