package app.compat;

import android.view.View;

import java.util.WeakHashMap;

/** The few view compatibility helpers FrameListFragment uses; the work is androidx ViewCompat's. */
public class ViewCompat {
    /** Transition names set on views, kept weakly so views can be collected. */
    public static WeakHashMap<View, String> sTransitionNameMap = new WeakHashMap<>();

    public static class Api21Impl {
        public static void setNestedScrollingEnabled(View view, boolean enabled) {
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
    }
}
