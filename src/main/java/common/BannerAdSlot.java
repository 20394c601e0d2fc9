package common;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * An included banner-ad slot: its placeholder and its shimmer (shown while an ad loads).
 */
public final class BannerAdSlot {
    public final View placeholder;
    public final ShimmerFrameLayout shimmerLayout;

    public BannerAdSlot(View placeholder, ShimmerFrameLayout shimmerLayout) {
        this.placeholder = placeholder;
        this.shimmerLayout = shimmerLayout;
    }
}
