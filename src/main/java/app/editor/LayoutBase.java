package app.editor;

import java.util.ArrayList;

/**
 * Shared state of the collage pattern builders (TilePattern): the frame size, the list of tiles
 * built, and the scratch values of the tile being placed.
 */
public class LayoutBase {
    public final float width;
    public final float height;
    public final ArrayList<Tile> tiles = new ArrayList<>();

    /** Scratch values while building; after a build they hold the last tile's. */
    public float cellWidth;
    public float cellHeight;
    public float offsetX;
    public float offsetY;
    public float tileWidth;
    public float tileHeight;
    public int index;
    public Tile current;

    public LayoutBase(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
