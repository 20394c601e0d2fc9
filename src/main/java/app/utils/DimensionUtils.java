package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Colour palette shared by the swatch lists. Each entry is a "#RRGGBB" string that
 * Color.parseColor reads; the lists drop the last two entries.
 */
public final class DimensionUtils {

    private static final String[] COLORS = {
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#C9182B", "#848484", "#F5F5F5"
    };

    public static List<String> getColors() {
        ArrayList<String> list = new ArrayList<>();
        for (String color : COLORS) {
            list.add(color);
        }
        return list;
    }

    public static List<String> colorCodes() {
        return getColors();
    }

    /** The bitmap of an asset file, or null when it cannot be read. */
    public static Bitmap loadBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
