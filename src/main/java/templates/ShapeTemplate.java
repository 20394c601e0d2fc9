package templates;

import android.graphics.RectF;

import java.util.List;

import grid.QueShotLayout;

/**
 * A collage layout of the shape family: its areas are placed freely (they may overlap or frame
 * one another) instead of tiling a grid. index is its number in the family.
 */
public class ShapeTemplate extends QueShotLayout {
    public final int index;

    public ShapeTemplate(int index, List<RectF> fractions) {
        super(fractions);
        this.index = index;
    }

    @Override
    public Info getInfo() {
        Info info = super.getInfo();
        info.type = Info.TYPE_SHAPE;
        info.index = index;
        return info;
    }
}
