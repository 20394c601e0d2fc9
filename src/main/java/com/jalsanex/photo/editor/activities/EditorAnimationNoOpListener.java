/*
 * Animation listener that ignores start, end and repeat events, since each of its three callbacks
 * has an empty body.
 */
package com.jalsanex.photo.editor.activities;

import android.view.animation.Animation;

public final class EditorAnimationNoOpListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
