package common;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * An included native-ad slot: its placeholder and its shimmer (shown while an ad loads).
 */
public final class NativeAdSlot {
    public final int kind;
    public final View placeholder;
    public final ShimmerFrameLayout shimmerLayout;
    public final boolean large;

    public NativeAdSlot(int kind, View placeholder, ShimmerFrameLayout shimmerLayout, boolean large) {
        this.kind = kind;
        this.placeholder = placeholder;
        this.shimmerLayout = shimmerLayout;
        this.large = large;
    }
}
