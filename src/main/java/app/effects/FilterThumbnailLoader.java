/*
 * Builds one small preview per filter for the filter strip. The source is shrunk once so that its
 * longer side is about 120 px. Every FILTER_NAMES path is then applied to that same thumbnail, so
 * each filter works on the small copy and not on the full image.
 */
package app.effects;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import imaging.ImageProcessor;

/**
 * The filters offered (name shown, path given to ImageProcessor.applyFilter) and their preview
 * thumbnails.
 */
public final class FilterThumbnailLoader {
    public static final FilterInfo[] FILTER_NAMES = {
            new FilterInfo("Original", ImageProcessor.FILTER_ORIGINAL),
            new FilterInfo("Mono", ImageProcessor.FILTER_GRAY),
            new FilterInfo("Sepia", ImageProcessor.FILTER_SEPIA),
            new FilterInfo("Invert", ImageProcessor.FILTER_INVERT),
            new FilterInfo("Warm", ImageProcessor.FILTER_WARM),
            new FilterInfo("Cool", ImageProcessor.FILTER_COOL),
    };

    /** One preview per filter, in FILTER_NAMES order, made from a small copy of the source. */
    public static List<Bitmap> previews(Bitmap source) {
        float scale = 120f / Math.max(source.getWidth(), source.getHeight());
        // Max(1, …) keeps a very thin image from losing a side. For example, 4000x10 gives scale
        // 0.03 and a height of 0.3, which rounds to 0 and is raised to 1. A 4000x3000 source
        // becomes 120x90.
        Bitmap thumbnail = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        List<Bitmap> previews = new ArrayList<>();
        for (FilterInfo filter : FILTER_NAMES) {
            previews.add(ImageProcessor.applyFilter(thumbnail, filter.path));
        }
        return previews;
    }

    /**
     * Pairs the label shown to the user with the path handed to applyFilter.
     */
    public static final class FilterInfo {
        public final CharSequence name;
        public final String path;

        public FilterInfo(CharSequence name, String path) {
            this.name = name;
            this.path = path;
        }
    }
}
