package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

import app.editor.AppConstants;

/**
 * A dialog with a grid of swatches (AppConstants.colorHexes). A tap passes the swatch's index and
 * colour to listener and closes the dialog; the swatch at selectedIndex is outlined.
 */
public class ColorPickerDialog extends Dialog {
    public final Activity activity;
    /** Index into AppConstants.colorHexes of the current colour, -1 for none. */
    public int selectedIndex;
    public BgColorListener listener;

    public ColorPickerDialog(Activity activity, int selectedIndex) {
        super(activity);
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    /** Builds the swatch grid; call once before the first show(). */
    public void build() {
        float density = activity.getResources().getDisplayMetrics().density;
        int side = (int) (40 * density);
        int margin = (int) (4 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(6);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        // Entry 0 of colorHexes is a header, not a colour.
        for (int i = 1; i < AppConstants.colorHexes.length; i++) {
            final int index = i;
            final int color = Color.parseColor("#" + AppConstants.colorHexes[i]);
            View swatch = new View(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setStroke(index == selectedIndex ? margin : 1, Color.GRAY);
            swatch.setBackground(shape);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onColorPicked(index, color);
                    }
                    // Rebuilt so the next opening outlines the new colour.
                    build();
                    dismiss();
                }
            });
            grid.addView(swatch, params);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);
        setContentView(scroll);
    }
}
