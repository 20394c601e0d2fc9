/*
 * Touch handler that turns scrolling back on for the editor's shared lock scroll view and consumes
 * every touch event it receives.
 */
package com.jalsanex.photo.editor.frame;

import android.view.MotionEvent;
import android.view.View;

public final class LockScrollTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PhotoEditorActivity.lockScrollView.setScrollingEnabled(true);
        return true;
    }
}
