package app.editor;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Singleton holder for a shared ImageView.
 */
public final class SharedImageViewHolder {

    public static ImageView sharedImageView;

    /**
     * Gets or creates the shared ImageView instance.
     *
     * @param context The context to use for creating the view.
     * @param tag The tag to set on the ImageView.
     * @return The shared ImageView instance.
     */
    public static ImageView getImageView(Activity context, String tag) {
        // The view is built from the caller's activity and tag, and built again whenever a caller
        // passes a different activity. Calls from the same activity return that same view and
        // ignore their own tag.
        if (sharedImageView == null || sharedImageView.getContext() != context) {
            sharedImageView = new ImageView(context);
            sharedImageView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            sharedImageView.setTag(tag);
        }
        return sharedImageView;
    }
}
