/*
 * Restores the given container to scale 1 on both axes when run, undoing ScaleDownRunner's 0.995
 * shrink.
 */
package com.jalsanex.photo.editor.frame;

public final class ScaleResetRunner implements Runnable {
    public final CollageItemContainer container;

    public ScaleResetRunner(CollageItemContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        container.setScaleX(1f);
        container.setScaleY(1f);
    }
}
