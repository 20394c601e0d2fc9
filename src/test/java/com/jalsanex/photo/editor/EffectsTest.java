package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jalsanex.photo.editor.layout.WingLayout;

import org.junit.Test;

/** Each effect screen reached from its tool with a made photo: its picture changed as its code says, saved back to the editor. */
public class EffectsTest extends EffectScreens {

    @Test
    public void wingSitsBehindTheSubject() throws Exception {
        WingLayout wing = (WingLayout) open("Wing");
        waitFor(() -> wing.backgroundFrame.getDrawable() != null && wing.resultImage.getDrawable() != null
                && wing.loadingProgress.getVisibility() == View.GONE);
        Bitmap saved = saveAndReturn(wing);
        assertEquals(RED, at(saved, 0.5, 0.5));
        int wingColour = ((BitmapDrawable) wing.backgroundFrame.getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(wingColour, at(saved, 0.05, 0.5));
        assertEquals(Color.TRANSPARENT, at(saved, 0.5, 0.05));
    }
}
