/*
 * Action2 that loads the overlay thumbnail for one position as a bitmap through Glide and lays out
 * a list cell around it when it arrives. The three image views are looked up before the request
 * starts. The callback then sizes the frame image, the selection image and the cell to the
 * overlay's item width and height, and sizes and hides the check icon. The item sizes are read
 * from the overlay when the image arrives, not when the task runs.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListOverlay;

import java.util.Locale;

public final class FrameThumbnailLoader implements Action2 {
    public final ListOverlay overlay;
    public final RelativeLayout layout;
    public final int position;

    public FrameThumbnailLoader(ListOverlay overlay, RelativeLayout layout, int position) {
        this.overlay = overlay;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        final ImageView frameImage = layout.findViewById(R.id.image_frame);
        final ImageView selectedImage = layout.findViewById(R.id.image_selected);
        final ImageView checkIcon = layout.findViewById(R.id.image_icon_check);

        // The format string must take position as its only argument, and Locale.US formats that
        // number so its digits are always Latin.
        String imageUrl = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.overlayThumbPathFormat, position);
        try {
            // Glide.with can throw IllegalArgumentException, for instance when its activity is
            // already destroyed; the catch then leaves this cell unfilled.
            Glide.with(overlay.context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Bitmap thumbnail = (Bitmap) resource;
                            // Scaled to a square, itemHeight on both sides, even though the view
                            // is set to itemWidth by itemHeight.
                            Bitmap bitmap = ActivityHelper.getInstance().scaleBitmap(thumbnail, overlay.itemHeight, overlay.itemHeight);
                            frameImage.getLayoutParams().width = overlay.itemWidth;
                            frameImage.getLayoutParams().height = overlay.itemHeight;
                            frameImage.setImageBitmap(bitmap);

                            selectedImage.getLayoutParams().width = overlay.itemWidth;
                            selectedImage.getLayoutParams().height = overlay.itemHeight;
                            layout.getLayoutParams().width = overlay.itemWidth;
                            layout.getLayoutParams().height = overlay.itemHeight;

                            // A quarter of the item width, truncated, so a width of 250 gives 62.
                            int iconRadius = (int) (overlay.itemWidth / 100.0f * 25);
                            checkIcon.getLayoutParams().width = iconRadius;
                            checkIcon.getLayoutParams().height = iconRadius;
                            checkIcon.setVisibility(View.GONE);
                        }
                    });
        } catch (IllegalArgumentException ignore) {
        }
    }
}
