/*
 * Builds a fresh dialog on each call to show, with a preview strip 48 dp high and three 0–255
 * sliders seeded from color. Each slider move recomputes color from all three bars and repaints
 * the preview. Only the OK button passes color on to the listener.
 */
package com.jalsanex.photo.editor.frame;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Color picker for the collage background: red, green and blue sliders over a preview swatch.
 * OK hands the chosen color to the listener; cancel keeps the old one.
 */
public class FrameHelper {
    public final Context context;
    public final OnColorSelectedListener listener;
    /**
     * Updated live while the sliders move, so after a cancel it still holds the last slider mix
     * even though the listener was not told.
     */
    public int color;

    public FrameHelper(Context context, int initialColor, OnColorSelectedListener listener) {
        this.context = context;
        this.color = initialColor;
        this.listener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        final SeekBar[] bars = new SeekBar[3];
        int[] start = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(start[i]);
            bars[i] = bar;
            content.addView(bar);
        }
        // Attached only after all three bars exist and hold their start values, because it reads
        // every bar. The setProgress calls above fire no callback, since no listener is set yet.
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Color.rgb sets alpha to 255, so a translucent starting colour such as 0x80FF0000
                // becomes opaque once any bar moves. If no bar moves, the original alpha is kept.
                color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(update);
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onColorSelected(color))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
