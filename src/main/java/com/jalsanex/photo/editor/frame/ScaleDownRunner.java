/*
 * Shrinks the given container to 99.5% on both axes when run; ScaleResetRunner sets it back to
 * full size.
 */
package com.jalsanex.photo.editor.frame;

public final class ScaleDownRunner implements Runnable {

    public final CollageItemContainer container;

    public ScaleDownRunner(CollageItemContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        container.setScaleX(0.995f);
        container.setScaleY(0.995f);
    }
}
