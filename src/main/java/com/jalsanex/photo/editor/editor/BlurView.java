package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalsanex.photo.editor.layout.BlurLayout;

import segmentation.SubjectMask;

/**
 * The blur screen's picture: BlurLayout.blurredBitmap with the subject, cut out of the sharp
 * BlurLayout.scaledSource, drawn over it. blurRadius is the chosen amount; scale is the zoom.
 */
public class BlurView extends AppCompatImageView {
    public int blurRadius = 10;
    public float scale = 1.0F;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to no zoom and no offset. */
    public void reset() {
        scale = 1.0F;
        setScaleX(1.0F);
        setScaleY(1.0F);
        setTranslationX(0F);
        setTranslationY(0F);
    }

    /** Composes the picture again from the layout's bitmaps at the current zoom. */
    public void rebuild() {
        if (BlurLayout.blurredBitmap == null || BlurLayout.scaledSource == null) {
            return;
        }
        Bitmap picture = BlurLayout.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(picture).drawBitmap(SubjectMask.cutOut(BlurLayout.scaledSource), 0f, 0f, null);
        setImageBitmap(picture);
        setScaleX(scale);
        setScaleY(scale);
    }

    public void resume() {
        setVisibility(View.VISIBLE);
    }

    public void redraw() {
        invalidate();
    }
}
