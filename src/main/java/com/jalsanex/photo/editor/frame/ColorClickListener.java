package com.jalsanex.photo.editor.frame;

import android.graphics.Color;
import android.view.View;

import app.editor.ClickAction;

/**
 * A tap on the background color strip. The "header" entry opens the color picker; any other
 * entry ("#rrggbb") becomes the collage background at once.
 */
public class ColorClickListener implements ClickAction {
    public final ListBackground.ListColorAdapter adapter;
    public final int position;
    public final String item;

    public ColorClickListener(ListBackground.ListColorAdapter adapter, int position, String item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onViewClick(View view) {
        ListBackground panel = (ListBackground) adapter.listener;
        if (item.equals("header")) {
            panel.frameHelper = new FrameHelper(panel.activity, panel.selectedColor, panel.new ColorPickListener());
            panel.frameHelper.show();
        } else {
            panel.selectedColor = Color.parseColor(item);
            panel.activity.setCollageBackgroundColor(panel.selectedColor);
        }
    }
}
