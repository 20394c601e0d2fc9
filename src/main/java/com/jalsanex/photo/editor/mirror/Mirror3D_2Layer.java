package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/** A layer of a two-copy mirror layout; its partner is the other copy's layer. */
public class Mirror3D_2Layer extends MirrorLayer {

    public Mirror3D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTouch(Context context, Mirror3D_2Layer partner) {
        partners = new MirrorLayer[]{partner};
    }
}
