package pager;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltanix.aftercall.AfterCallScreenActivity;

/**
 * The after-call screen's header: once it is scrolled fully away, the dividers above and below the
 * tabs show.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final AfterCallScreenActivity activity;

    public AppBarOffsetListener(AfterCallScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int visibility = appBarLayout.getTotalScrollRange() + verticalOffset == 0 ? View.VISIBLE : View.GONE;
        activity.binding.topDivider.setVisibility(visibility);
        activity.binding.bottomDivider.setVisibility(visibility);
    }
}
