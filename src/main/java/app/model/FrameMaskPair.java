package app.model;

import android.graphics.Bitmap;

/** A splash-square shape: the mask (opaque where the photo keeps its colour) and the frame drawn round it. */
public class FrameMaskPair {
    public final Bitmap mask;
    public final Bitmap frame;

    public FrameMaskPair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
