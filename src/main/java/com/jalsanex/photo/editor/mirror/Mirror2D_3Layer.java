package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/** A layer of a two-copy mirror layout; its partner is the other copy's layer. */
public class Mirror2D_3Layer extends MirrorLayer {

    public Mirror2D_3Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTouch(Context context, Mirror2D_3Layer partner) {
        partners = new MirrorLayer[]{partner};
    }
}
