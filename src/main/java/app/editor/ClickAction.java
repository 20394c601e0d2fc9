package app.editor;

import android.view.View;

/**
 * What a view does when it is clicked through ActivityHelper.setPressListener or
 * setReleaseListener.
 */
public interface ClickAction {
    void onViewClick(View view);
}
