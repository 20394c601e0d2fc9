package com.jalsanex.photo.editor.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.editor.BlurView;

import app.blur.BlurBitmapHolder;
import app.listeners.BaseFullScreenActivity;
import layout.callbacks.BlurLoadTask;

/**
 * Blur effect screen, started by the editor (request 900) with its bitmap in
 * app.blur.BlurBitmapHolder: the background blurred by the chosen amount (seek bar) and the
 * subject kept sharp on top. Save returns the picture as the effect screens do.
 */
public class BlurLayout extends BaseFullScreenActivity {
    /** The source fitted to the preview, and its blurred copy (BlurLoadTask builds both). */
    public static Bitmap scaledSource;
    public static Bitmap blurredBitmap;
    public static BlurView blurView;

    public Bitmap sourceImage;
    public View previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blur);
        sourceImage = BlurBitmapHolder.bitmap;
        previewView = findViewById(R.id.frameLayoutBlur);
        blurView = findViewById(R.id.blurView);
        EffectHelper.bindCloseAndSave(this, blurView);
        SeekBar amount = findViewById(R.id.seekBarBlur);
        amount.setProgress(blurView.blurRadius);
        amount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurView.blurRadius = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                previewView.post(new BlurLoadTask(BlurLayout.this));
            }
        });
        previewView.post(new BlurLoadTask(this));
    }

    /**
     * A box blur of the given radius (in pixels), run across and then down; radius 0 gives an
     * unchanged copy.
     */
    public static Bitmap applyBlur(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            pixels = boxBlur(pixels, w, h, radius, 1, w);
            pixels = boxBlur(pixels, h, w, radius, w, 1);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: length pixels
     * per line, step between them, lines lineStep apart.
     */
    private static int[] boxBlur(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
