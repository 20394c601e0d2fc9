/*
 * Waits with a posted runnable until the preview container is laid out, then fits the photo to it,
 * cuts out the subject, sets the first step, wires the three seek bars and draws once. Dragging
 * the preview feeds per-copy deltas into updatePreview, which adds them to stepX and stepY and
 * redraws the whole picture from the fitted photo. Every redraw reads brushSize, opacityValue and
 * rotationRadians as they are at that moment.
 */
package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalsanex.photo.editor.R;

import app.listeners.BaseFullScreenActivity;
import layout.callbacks.MotionAlphaListener;
import layout.callbacks.MotionProgressListener;
import layout.callbacks.MotionRotationListener;
import segmentation.SubjectMask;
import utils.BitmapScaler;

/**
 * Motion effect screen: the subject cut out of the photo is repeated behind itself, brushSize
 * copies, each a further step along the motion direction (dragging the picture sets it) and a
 * further rotationRadians turned, drawn with opacityValue alpha; the subject itself on top.
 */
public class MotionLayout extends BaseFullScreenActivity {
    /** The photo the screen works on; set before the screen starts. */
    public static Bitmap faceBitmap;

    public int brushSize = 5;
    public int opacityValue = 127;
    public double rotationRadians = 0;
    public TextView sizeLabel;
    public TextView opacityLabel;
    public TextView rotationLabel;
    public FrameLayout previewContainer;
    public ImageView previewView;
    public Bitmap photo;
    public Bitmap subject;
    /** Offset of one copy from the next, in photo pixels. */
    public float stepX;
    public float stepY;
    private float lastX, lastY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_motion);
        previewContainer = findViewById(R.id.frameLayoutMotion);
        previewView = findViewById(R.id.imageViewMotion);
        sizeLabel = findViewById(R.id.textViewMotionCount);
        opacityLabel = findViewById(R.id.textViewMotionOpacity);
        rotationLabel = findViewById(R.id.textViewMotionRotation);
        EffectHelper.bindCloseAndSave(this, previewView);
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // The drag distance is split over the copies so the farthest copy follows the
                    // finger: with brushSize 5 and a 50 px drag, stepX grows by 10 and copy 5
                    // moves 50 px. Math.max keeps a count of 0 from dividing by zero.
                    updatePreview((event.getX() - lastX) / Math.max(1, brushSize), (event.getY() - lastY) / Math.max(1, brushSize));
                }
                // Updated on every event, including the first touch, so the first move is measured
                // from where the finger went down.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });

        previewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (faceBitmap != null) {
                    // Runs inside the posted runnable because the container has no size before
                    // layout.
                    photo = BitmapScaler.fitToSize(faceBitmap, previewContainer.getWidth(), previewContainer.getHeight());
                    subject = SubjectMask.cutOut(photo);
                    // The first step is a twentieth of the width: on an 800 px photo each copy
                    // sits 40 px further, copy 5 at 200 px. stepY starts at 0.
                    stepX = photo.getWidth() / 20f;
                    ((SeekBar) findViewById(R.id.seekBarMotionCount)).setOnSeekBarChangeListener(new MotionProgressListener(MotionLayout.this));
                    ((SeekBar) findViewById(R.id.seekBarMotionOpacity)).setOnSeekBarChangeListener(new MotionAlphaListener(MotionLayout.this));
                    ((SeekBar) findViewById(R.id.seekBarMotionRotation)).setOnSeekBarChangeListener(new MotionRotationListener(MotionLayout.this));
                    updatePreview(0f, 0f);
                }
            }
        });
    }

    /** Moves the motion direction by (dx, dy) per copy and draws the picture again. */
    public void updatePreview(float dx, float dy) {
        // Until the posted runnable has made a photo, drags are ignored and the step does not
        // change.
        if (photo == null) {
            return;
        }
        stepX += dx;
        stepY += dy;
        // Each redraw starts from a fresh copy of the photo, so copies from earlier drags are not
        // kept.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(opacityValue);
        float degrees = (float) Math.toDegrees(rotationRadians);
        // Copies are drawn farthest first so nearer ones cover them. Copy i is turned i times the
        // angle about the subject's centre and then shifted i steps.
        for (int i = brushSize; i >= 1; i--) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees * i, subject.getWidth() / 2f, subject.getHeight() / 2f);
            matrix.postTranslate(stepX * i, stepY * i);
            canvas.drawBitmap(subject, matrix, paint);
        }
        // Drawn last, with no paint, so the subject stays unshifted and fully opaque over every
        // copy.
        canvas.drawBitmap(subject, 0f, 0f, null);
        previewView.setImageBitmap(result);
    }
}
