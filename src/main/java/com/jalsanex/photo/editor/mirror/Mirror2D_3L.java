package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/** A layer of a three-copy mirror layout; its partners are the other two copies' layers. */
public class Mirror2D_3L extends MirrorLayer {

    public Mirror2D_3L(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTouch(Context context, Mirror2D_3L second, Mirror2D_3L third) {
        partners = new MirrorLayer[]{second, third};
    }
}
