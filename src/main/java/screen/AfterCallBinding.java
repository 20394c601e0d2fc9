/*
 * Holds the after-call screen's views so the activity and its helpers share one reference to each;
 * AppBarOffsetListener, for one, reaches the two dividers through it to toggle them as the header
 * scrolls.
 */
package screen;

import android.view.View;
import android.widget.ImageView;

import common.BannerAdSlot;
import common.NativeAdSlot;

/**
 * The views of the after-call screen (AfterCallScreenActivity): the caller's name, the call's end
 * time and type, the call time, the app icon, the back button, the ad container and slots, the
 * tabs and their pager.
 */
public final class AfterCallBinding {
    public final View root;
    public final View appBarLayout;
    /**
     * Only the icon and the two ad slots are typed; the rest are plain View, so callers must cast
     * before using text or pager methods.
     */
    public final ImageView appIcon;
    public final View backButton;
    public final View callerNameText;
    public final View completeTimeText;
    public final View callTypeText;
    public final View callTimeText;
    public final View logoImage;
    public final View adContainer;
    public final View contentLayout;
    public final NativeAdSlot nativeAdSlot;
    public final BannerAdSlot bannerAdSlot;
    public final View tabLayout;
    /**
     * Together with bottomDivider it is shown only once the header has scrolled fully away (see
     * AppBarOffsetListener).
     */
    public final View topDivider;
    public final View bottomDivider;
    public final View viewPager;

    /**
     * Arguments are stored by position, and most are plain View, so passing two views in the wrong
     * order compiles and only shows up as the wrong view changing at run time.
     */
    public AfterCallBinding(View root, View appBarLayout, ImageView appIcon, View backButton, View callerNameText,
                            View completeTimeText, View callTypeText, View callTimeText, View logoImage,
                            View adContainer, View contentLayout, NativeAdSlot nativeAdSlot, BannerAdSlot bannerAdSlot,
                            View tabLayout, View topDivider, View bottomDivider, View viewPager) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.appIcon = appIcon;
        this.backButton = backButton;
        this.callerNameText = callerNameText;
        this.completeTimeText = completeTimeText;
        this.callTypeText = callTypeText;
        this.callTimeText = callTimeText;
        this.logoImage = logoImage;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.nativeAdSlot = nativeAdSlot;
        this.bannerAdSlot = bannerAdSlot;
        this.tabLayout = tabLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }
}
