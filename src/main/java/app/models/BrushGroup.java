package app.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/** A magic brush: its icon and the stamps its strokes lay down, in turn. */
public class BrushGroup {
    public final int iconResId;
    public final ArrayList<Bitmap> brushes = new ArrayList<>();

    public BrushGroup(int iconResId, ArrayList brushIds, Context context) {
        this.iconResId = iconResId;
        for (Object id : brushIds) {
            brushes.add(BitmapFactory.decodeResource(context.getResources(), (Integer) id));
        }
    }
}
