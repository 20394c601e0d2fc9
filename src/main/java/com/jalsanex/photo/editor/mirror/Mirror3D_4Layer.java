package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/** A layer of a four-copy mirror layout; its partners are the other three copies' layers. */
public class Mirror3D_4Layer extends MirrorLayer {

    public Mirror3D_4Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTouch(Context context, Mirror3D_4Layer second, Mirror3D_4Layer third, Mirror3D_4Layer fourth) {
        partners = new MirrorLayer[]{second, third, fourth};
    }
}
