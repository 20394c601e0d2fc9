package collage;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import grid.QueShotLayout;
import layouts.GridTemplate;
import templates.ShapeTemplate;

/**
 * Builds a new collage layout from a layout's Info, of the same family and number, with the same
 * areas, gap and corner radius. The collage view gets its own layout this way instead of the
 * shared instance that the layout list shows.
 */
public final class LayoutFactory {
    public static QueShotLayout create(QueShotLayout.Info info) {
        QueShotLayout layout;
        switch (info.type) {
            case QueShotLayout.Info.TYPE_GRID:
                layout = new GridTemplate(info.index, info.fractions);
                break;
            case QueShotLayout.Info.TYPE_SHAPE:
                layout = new ShapeTemplate(info.index, info.fractions);
                break;
            default:
                layout = new QueShotLayout(info.fractions);
                break;
        }
        layout.setPadding(info.padding);
        layout.setRadian(info.radian);
        return layout;
    }

    /**
     * The straight-grid layouts for a number of photos: one row, one column, rows of a grid, and
     * (from 3 photos) one big area beside or above the others.
     */
    public static List<QueShotLayout> layoutsFor(int count) {
        List<List<RectF>> all = new ArrayList<>();
        List<RectF> columns = new ArrayList<>(), rows = new ArrayList<>(), grid = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            columns.add(new RectF(i / (float) count, 0f, (i + 1) / (float) count, 1f));
            rows.add(new RectF(0f, i / (float) count, 1f, (i + 1) / (float) count));
        }
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rowCount = (int) Math.ceil(count / (float) cols);
        for (int r = 0, n = 0; r < rowCount; r++) {
            int inRow = Math.min(cols, count - n);
            for (int c = 0; c < inRow; c++, n++) {
                grid.add(new RectF(c / (float) inRow, r / (float) rowCount, (c + 1) / (float) inRow, (r + 1) / (float) rowCount));
            }
        }
        all.add(grid);
        all.add(columns);
        all.add(rows);
        if (count >= 3) {
            List<RectF> bigLeft = new ArrayList<>(), bigTop = new ArrayList<>();
            bigLeft.add(new RectF(0f, 0f, 0.5f, 1f));
            bigTop.add(new RectF(0f, 0f, 1f, 0.5f));
            for (int i = 0; i < count - 1; i++) {
                bigLeft.add(new RectF(0.5f, i / (float) (count - 1), 1f, (i + 1) / (float) (count - 1)));
                bigTop.add(new RectF(i / (float) (count - 1), 0.5f, (i + 1) / (float) (count - 1), 1f));
            }
            all.add(bigLeft);
            all.add(bigTop);
        }
        List<QueShotLayout> layouts = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            layouts.add(new GridTemplate(i, all.get(i)));
        }
        return layouts;
    }
}
