package app.editor;

import android.graphics.RectF;

/**
 * One cell of a collage pattern (TilePattern): its place and size inside the frame, in the same
 * units as the frame, and a shape type. type 0 is a plain rectangle; other values name the mask
 * shape the collage draws the cell with. A disabled tile is laid out but takes no photo.
 */
public class Tile {
    public float x;
    public float y;
    public float width;
    public float height;
    public int type;
    public boolean enabled = true;
    /** x, y, width and height as a rectangle, refreshed by update(). */
    public final RectF bounds = new RectF();

    public Tile(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        update();
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Brings bounds in line after x, y, width or height changed. */
    public void update() {
        bounds.set(x, y, x + width, y + height);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
