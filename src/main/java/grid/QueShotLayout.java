package grid;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: areas given as fractions (0..1) of the collage, the gap between them
 * (padding, px) and the corner radius (radian, px).
 */
public class QueShotLayout {
    public final List<RectF> fractions = new ArrayList<>();
    public float padding;
    public float radian;

    public QueShotLayout(List<RectF> fractions) {
        this.fractions.addAll(fractions);
    }

    public int getAreaCount() {
        return fractions.size();
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    /** What this layout is made of, so that LayoutFactory can build an equal one. */
    public Info getInfo() {
        Info info = new Info();
        for (RectF f : fractions) {
            info.fractions.add(new RectF(f));
        }
        info.padding = padding;
        info.radian = radian;
        return info;
    }

    /** A layout's description: its family (type), its number in the family, areas, gap and radius. */
    public static class Info {
        public static final int TYPE_PLAIN = 0, TYPE_GRID = 1, TYPE_SHAPE = 2;
        public int type = TYPE_PLAIN;
        public int index;
        public final List<RectF> fractions = new ArrayList<>();
        public float padding;
        public float radian;
    }

    /** The areas for a collage of width x height. */
    public List<Area> areas(float width, float height) {
        List<Area> result = new ArrayList<>();
        for (RectF f : fractions) {
            Area area = new Area(new RectF(f.left * width + padding, f.top * height + padding,
                    f.right * width - padding, f.bottom * height - padding));
            area.radius = radian;
            result.add(area);
        }
        return result;
    }

    /** One cell of the layout in view pixels. */
    public static class Area {
        public final RectF rect;
        /** Corner radius of the area, px. */
        public float radius;

        public Area(RectF rect) {
            this.rect = rect;
        }

        public RectF getAreaRect() {
            return rect;
        }

        public float centerX() {
            return rect.centerX();
        }

        public float centerY() {
            return rect.centerY();
        }
    }
}
