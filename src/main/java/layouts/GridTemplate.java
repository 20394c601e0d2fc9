package layouts;

import android.graphics.RectF;

import java.util.List;

import grid.QueShotLayout;

/**
 * A collage layout of the straight-grid family: its areas are rows and columns that tile the
 * collage. index is its number in the family.
 */
public class GridTemplate extends QueShotLayout {
    public final int index;

    public GridTemplate(int index, List<RectF> fractions) {
        super(fractions);
        this.index = index;
    }

    @Override
    public Info getInfo() {
        Info info = super.getInfo();
        info.type = Info.TYPE_GRID;
        info.index = index;
        return info;
    }
}
