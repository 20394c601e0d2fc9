package collage;

import grid.QueShotLayout;
import layouts.GridTemplate;
import templates.ShapeTemplate;

/**
 * Builds a new collage layout from a layout's Info, of the same family and number, with the same
 * areas, gap and corner radius. The collage view gets its own layout this way instead of the
 * shared instance that the layout list shows.
 */
public final class LayoutFactory {
    private LayoutFactory() {
    }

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
}
