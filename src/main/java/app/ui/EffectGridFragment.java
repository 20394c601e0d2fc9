package app.ui;

import androidx.fragment.app.Fragment;

/**
 * The pages of the Home tab's pager: "For You" is the remote frame catalogue
 * ({@link FrameFragment}), "Popular" the trending frames ({@link PopularFrameFragment}) and
 * "Recent" the latest saved creations, newest first ({@link CreationFragment}).
 */
public final class EffectGridFragment {
    public static final int FOR_YOU = 0;
    public static final int POPULAR = 1;

    /** {@code flag} is passed by the home pager as false; no page uses it. */
    public static Fragment newInstance(int position, boolean flag) {
        switch (position) {
            case FOR_YOU:
                return new FrameFragment();
            case POPULAR:
                return new PopularFrameFragment();
            default:
                return new CreationFragment();
        }
    }
}
