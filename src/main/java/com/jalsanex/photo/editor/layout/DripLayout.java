package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drip effect screen. So far only what the photo picker and DripPixLabTask use; the screen itself
 * is not written yet.
 */
public class DripLayout extends AppCompatActivity {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap faceBitmap;
    /** Premium drip styles unlocked in this process, by list index. */
    public static List<Integer> tempPremiumDripList = new ArrayList<>();

    public static void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }

    /** Unlocks the premium style at index: records it and hides the item's premium badge. */
    public static void loadItemImage(DripLayout layout, int index, ImageView premiumIcon) {
        if (!tempPremiumDripList.contains(index)) {
            tempPremiumDripList.add(index);
        }
        premiumIcon.setVisibility(View.GONE);
    }
}
