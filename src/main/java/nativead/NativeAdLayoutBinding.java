/*
 * Finds the ad_shimmer view inside an inflated native-ad slot and holds it together with the
 * slot's root view.
 */
package nativead;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsanex.photo.editor.R;

/** View binding of the included native-ad slot (ad_include): its shimmer placeholder. */
public final class NativeAdLayoutBinding {
    public final View root;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private NativeAdLayoutBinding(View root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    public static NativeAdLayoutBinding bind(View view) {
        ShimmerFrameLayout shimmer = view.findViewById(R.id.ad_shimmer);
        // A layout without ad_shimmer fails here at bind time, with the resource name in the
        // message, rather than later on use.
        if (shimmer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ad_shimmer)));
        }
        return new NativeAdLayoutBinding(view, shimmer);
    }
}
