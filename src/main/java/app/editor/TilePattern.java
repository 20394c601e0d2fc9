/*
 * Builds lists of Tile rectangles that split or overlay a canvas in fixed arrangements, all sized
 * as fractions of the width and height given to the constructor. layoutTiles is the only public
 * entry point and switches on the final type field. Type 1 goes to buildPatternTiles, which builds
 * mostly nine-tile grids. Type 2 is handled inline and builds six-tile grids. Every other type
 * goes to buildDefaultTiles, which builds two tiles per pattern. Each path clears and refills the
 * inherited tiles field, returns that same list, overwrites the shared scratch fields (offsets,
 * sizes, cells, index, current) tile by tile, and returns null for an unknown pattern.
 */
package app.editor;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Declares only the layout family in type. The canvas size and all the working fields used below
 * are inherited from LayoutBase, which receives width and height through the constructor's super
 * call.
 */
public final class TilePattern extends LayoutBase {
    /**
     * Set once at construction and read by layoutTiles on every call to choose a builder. The same
     * pattern number therefore gives a different layout under each type: pattern 1 is a nine-tile
     * grid under type 1, a six-tile grid under type 2 and two vertical halves under any other
     * type.
     */
    public final int type;

    /**
     * Fills tiles with one of sixteen layouts chosen by pattern and returns the list, or null for
     * any other number. Patterns 1 to 12 leave their ninth tile in the local tile, and the shared
     * tail after the if chain adds it. Patterns 13 to 16 add all their own tiles, call setType on
     * some or all of them, and return early. Every position and size is a fraction of width and
     * height, so each layout scales with the canvas.
     */
    private ArrayList buildPatternTiles(int pattern) {
        // Receives the final tile of patterns 1 to 12 for the tail to add. Patterns 14 and 16 also
        // use it, but add it inside their own branch.
        Tile tile;
        // The list is cleared before the pattern is checked, so a pattern outside 1 to 16 leaves
        // it empty as well as returning null. The return value is this field itself, so a result
        // from an earlier call that is still the same list is emptied here too.
        this.tiles.clear();
        // Pattern 1 is a 3 x 3 grid whose columns are W/4, W/2 and W/4 wide and whose rows are
        // H/4, H/2 and H/4 tall, added row by row. On 400 x 400 the four corners are 100 x 100 and
        // the top middle tile is 200 x 100 at (100, 0).
        if (pattern == 1) {
            // cellWidth and cellHeight are set to 0 because no position in this pattern is derived
            // from them. A later read sees 0 rather than a value from an earlier layout.
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 4.0f;
            // The first tile is built from literal zeros. These equal the offsetX and offsetY
            // values just set.
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            // In patterns 1 to 12, current follows each new tile as it is made. The tail then
            // makes the ninth tile current, so after return current names the last tile in the
            // list.
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            // W - W/4 places the right column flush with the right edge. It equals 3W/4 up to
            // float rounding, which is 300 on a width of 400.
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            // The second row starts at H/4 and is H/2 tall, so it ends at 3H/4, where the bottom
            // row begins.
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            // The centre tile is W/2 x H/2 at (W/4, H/4), which is 200 x 200 at (100, 100) on 400
            // x 400. It shares an edge or a corner with all eight other tiles.
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = 0.0f;
            // The bottom row starts at H - H/4 and repeats the top row's column widths.
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 4.0f;
            // The bottom-right corner tile is only created here. The tail at the end of the method
            // makes it current and appends it.
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 2) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            // W - W/3 puts the third top tile against the right edge, at 400 on a width of 600.
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            // From here on each row is split at W/2, and y steps through H/4, H/2 and H - H/4.
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            // The last half tile starts at (W/2, H - H/4) and is passed to the shared tail.
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 3) {
            this.cellWidth = this.width * 3.0f / 4.0f;
            this.cellHeight = this.height * 3.0f / 4.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            // The top strip is split at cellWidth / 2, which is 3W/8. It ends at cellWidth, which
            // is 3W/4, where the right column starts.
            this.offsetX = this.cellWidth / 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            // The right column starts at cellWidth (3W/4). Its tiles are cellHeight / 2 = 3H/8
            // tall, so two of them reach 3H/4, where the bottom strip begins.
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.cellHeight / 2.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            // The left column starts at H/4, just below the top strip. Its two tiles, each 3H/8
            // tall, end exactly at H.
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.cellHeight / 2.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height / 4.0f;
            // cellWidth * 2 / 3 is (3W/4) * 2/3 = W/2, and the height works the same way. The
            // centre tile is therefore W/2 x H/2 at (W/4, H/4), which leaves a quarter-width ring
            // for the edge tiles.
            this.tileWidth = this.cellWidth * 2.0f / 3.0f;
            this.tileHeight = this.cellHeight * 2.0f / 3.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.cellHeight / 2.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = 0.0f;
            // H - cellHeight / 2 equals H/4 + 3H/8 = 5H/8, so tile 6 starts exactly where tile 3
            // ends.
            this.offsetY = this.height - this.cellHeight / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.cellHeight / 2.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height - this.height / 4.0f;
            // The bottom pair take their width from cellWidth / 2: 150 on 400 x 400.
            this.tileWidth = this.cellWidth / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            // W - cellWidth / 2 is 5W/8. This tile therefore runs from 5W/8 to W, directly after
            // tile 7, which ends at W/4 + 3W/8.
            this.offsetX = this.width - this.cellWidth / 2.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.cellWidth / 2.0f;
            this.tileHeight = this.height / 4.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 4) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // W / 3 * 2 gives the same 2W/3 as W * 2 / 3, up to float rounding.
            this.tileWidth = this.width / 3.0f * 2.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            // The lower half is two full rows of three W/3 tiles, at y = H/2 and y = H - H/4.
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height - this.height / 4.0f;
            // tileWidth and tileHeight are not reassigned for this last tile. It reuses the W/3
            // and H/4 left by tile 7, so changing tile 7's size changes this tile too.
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 5) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            // W - W/3 and H - H/3 are 2W/3 and 2H/3, so the ninth tile is the bottom-right cell.
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 6) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 3.0f;
            // The middle row splits at W/2, so its single boundary does not line up with the W/3
            // boundaries of the row above.
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = 0.0f;
            // The bottom row starts at H - H/3 and steps x by W/4: 0, W/4, W/2 and W - W/4.
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 7) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            // The middle column starts at x = W/3 and holds two tiles, at y = 0 and y = H/2.
            this.offsetX = this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            // The right column starts at W - W/3 and holds four tiles, with y stepping by H/4.
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 3.0f;
            // The fourth right-hand tile starts at H - H/4, continuing the steps 0, H/4 and H/2.
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 8) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // Each of the first three columns is listed top half first, then bottom half, so tiles
            // 0 and 1 share x = 0.
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            // W - W/4 puts the three-tile column flush with the right edge, and its y steps by
            // H/3.
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 9) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = 0.0f;
            // The bottom row switches to thirds, so its boundaries at W/3 and 2W/3 do not match
            // the W/2 split above it.
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 10) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = this.width / 4.0f;
            this.offsetY = 0.0f;
            // tileWidth copies offsetX, and both are W/4, so the first tile starts one quarter in
            // and is one quarter wide.
            this.tileWidth = this.offsetX;
            this.tileHeight = this.height / 2.0f;
            // x comes from offsetX, while y is the literal 0 that offsetY also holds.
            Tile tile0 = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            // The fourth column starts at W - W/4 and also holds a top half and a bottom half.
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 2.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            // offsetY goes back to 0 because the left column starts again at the top after the
            // right-hand columns.
            this.index = 6;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 11) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 4.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            // Tiles 4 to 7 form the full-width bottom row at H - H/3, with x stepping by W/4.
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = this.width - this.width / 4.0f;
            this.offsetY = this.height - this.height / 3.0f;
            this.tileWidth = this.width / 4.0f;
            this.tileHeight = this.height / 3.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            // tileWidth takes W/2 from offsetX. H / 3 * 2 is the 2H/3 height that stops where the
            // bottom row begins.
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.offsetX;
            this.tileHeight = this.height / 3.0f * 2.0f;
            tile = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
        } else if (pattern == 12) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile0;
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile1 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile1;
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 4;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 5;
            this.offsetX = this.width - this.width / 3.0f;
            this.offsetY = this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile5;
            this.tiles.add(tile5);
            this.index = 6;
            // Tiles 6 and 7 fill only the left third of the lower half, at y = H/2 and y = H -
            // H/4.
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile6;
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.height / 4.0f;
            this.tileWidth = this.width / 3.0f;
            this.tileHeight = this.height / 4.0f;
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile7;
            this.tiles.add(tile7);
            this.index = 8;
            this.offsetX = this.width / 3.0f;
            this.offsetY = this.height / 2.0f;
            // Both sizes come from the offsets. A width of 2 * W/3 reaches the right edge, and a
            // height of H/2 reaches the bottom.
            this.tileWidth = 2.0f * this.offsetX;
            this.tileHeight = this.offsetY;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
        } else if (pattern == 13) {
            this.cellWidth = this.width / 12.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth * 3.0f;
            this.tileHeight = this.cellHeight;
            // current is used as the handle for each new tile. It ends on the ninth tile, so after
            // this pattern current names the tile with code 188.
            this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current.setType(180);
            this.tiles.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth * 8.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(181);
            this.tiles.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 9.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth * 3.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(182);
            this.tiles.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth * 4.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(183);
            this.tiles.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth * 3.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth * 6.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(184);
            this.tiles.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth * 8.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth * 4.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(185);
            this.tiles.add(this.current);
            this.index = 6;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.tileWidth = this.cellWidth * 5.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(186);
            this.tiles.add(this.current);
            this.index = 7;
            this.offsetX = this.cellWidth * 4.0f;
            this.offsetY = this.cellHeight * 2.0f;
            // tileWidth copies offsetX, and both are four twelfths, so this middle tile is
            // narrower than the two beside it.
            this.tileWidth = this.offsetX;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(187);
            this.tiles.add(this.current);
            this.index = 8;
            this.offsetX = this.cellWidth * 7.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.tileWidth = this.cellWidth * 5.0f;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(188);
            this.tiles.add(this.current);
            // The method returns here, so the shared tail does not append a tenth element.
            return this.tiles;
        } else if (pattern == 14) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current.setType(189);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            // This second tile repeats the first tile's rectangle at (0, 0) with a different code.
            this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current.setType(173);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            this.current.setType(174);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            this.current.setType(175);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(176);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 5;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(177);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 6;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(178);
            this.current.update();
            this.tiles.add(this.current);
            this.index = 7;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            this.current.setType(179);
            this.current.update();
            this.tiles.add(this.current);
            // cellWidth and cellHeight switch to thirds only for the centre tile, and they keep
            // the values W/3 and H/3 after the method returns.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 8;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.cellHeight;
            // The centre tile goes through the local tile but is added inside the branch. current
            // is not moved to it, so current stays on the tile with code 179.
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile.setType(190);
            tile.update();
            this.tiles.add(tile);
            return this.tiles;
        } else if (pattern == 15) {
            this.cellWidth = this.width / 10.0f;
            this.cellHeight = this.height / 10.0f;
            this.index = 0;
            // centerWidth is 4.5 tenths of the width, which is 450 on a canvas 1000 wide.
            // tileWidth and tileHeight briefly hold the centre size.
            float centerWidth = this.cellWidth * 4.5f;
            this.tileWidth = centerWidth;
            float centerHeight = this.cellHeight * 4.5f;
            this.tileHeight = centerHeight;
            // stepX and stepY divide the centre size into tenths, which is 45 on 1000 x 1000.
            float stepX = centerWidth / 10.0f;
            float stepY = centerHeight / 10.0f;
            // centerX and centerY centre the tile. On 1000 x 1000, W/2 - centerWidth/2 = 500 - 225
            // = 275, which is also the margin on each side.
            float centerX = this.width / 2.0f - centerWidth / 2.0f;
            float centerY = this.height / 2.0f - centerHeight / 2.0f;
            this.offsetX = centerX;
            this.offsetY = centerY;
            Tile centerTile = new Tile(centerX, centerY, centerWidth, centerHeight);
            centerTile.setType(199);
            centerTile.update();
            // nearX, farX, nearY and farY are three and seven steps along the centre's width and
            // height.
            float nearX = stepX * 3.0f;
            new PointF(nearX, 0.0f);
            float farX = stepX * 7.0f;
            new PointF(farX, 0.0f);
            float nearY = stepY * 3.0f;
            new PointF(this.tileWidth, nearY);
            float farY = stepY * 7.0f;
            new PointF(this.tileWidth, farY);
            new PointF(farX, this.tileHeight);
            new PointF(nearX, this.tileHeight);
            new PointF(0.0f, farY);
            // edgePoint is (0, nearY), three y-steps down, which is 135 on 1000 x 1000. The corner
            // size below is taken from it.
            PointF edgePoint = new PointF(0.0f, nearY);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // The top-left corner is centerX wide and centerY + nearY tall, which is 275 x 410 on
            // 1000 x 1000. It therefore reaches 135 below the top of the centre and overlaps the
            // left edge tile that starts at y = centerY.
            this.tileWidth = edgePoint.x + centerX;
            this.tileHeight = edgePoint.y + centerY;
            Tile tile1 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            tile1.setType(191);
            tile1.update();
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = centerX;
            this.offsetY = 0.0f;
            // The top edge tile copies the centre's width as read back through getWidth. Its
            // height is centerY, so it spans y from 0 down to the top of the centre.
            this.tileWidth = centerTile.getWidth();
            this.tileHeight = centerY;
            // tile2 is built and typed here, but added to the list only at the end, after the four
            // corners.
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, centerY);
            tile2.setType(192);
            tile2.update();
            this.index = 3;
            // The top-right corner reuses tile1's size through getWidth and getHeight. It is
            // placed against the right edge, at W minus that width.
            this.offsetX = this.width - tile1.getWidth();
            this.offsetY = 0.0f;
            this.tileWidth = tile1.getWidth();
            this.tileHeight = tile1.getHeight();
            Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile3.setType(193);
            tile3.update();
            this.tiles.add(tile3);
            this.index = 4;
            // The right edge tile starts where the centre ends (centerX plus the centre's width)
            // and is centerX wide, the same as the margin. It shares the centre's y and height.
            this.offsetX = centerTile.getWidth() + centerX;
            this.offsetY = centerY;
            this.tileWidth = centerX;
            this.tileHeight = centerTile.getHeight();
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile4.setType(194);
            tile4.update();
            this.index = 5;
            this.tileWidth = tile1.getWidth();
            this.tileHeight = tile1.getHeight();
            // The bottom-right corner has tile1's size and is placed flush with both the right and
            // bottom edges.
            this.offsetX = this.width - this.tileWidth;
            this.offsetY = this.height - this.tileHeight;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile5.setType(195);
            tile5.update();
            this.tiles.add(tile5);
            this.index = 6;
            this.tileWidth = tile2.getWidth();
            this.tileHeight = tile2.getHeight();
            this.offsetX = centerX;
            // H - centerY equals centerY + centerHeight, the bottom of the centre, which is 725 on
            // 1000 x 1000. The bottom edge tile starts there and copies tile2's size.
            this.offsetY = this.height - centerY;
            Tile tile6 = new Tile(centerX, this.offsetY, this.tileWidth, this.tileHeight);
            tile6.setType(196);
            tile6.update();
            this.index = 7;
            this.tileWidth = tile1.getWidth();
            this.tileHeight = tile1.getHeight();
            this.offsetX = 0.0f;
            // The bottom-left corner has tile1's size, with x = 0 and y = H minus its height.
            this.offsetY = this.height - this.tileHeight;
            Tile tile7 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            tile7.setType(197);
            tile7.update();
            this.tiles.add(tile7);
            // The cells are reset to thirds before the last edge tile, and cellWidth and
            // cellHeight keep W/3 and H/3 after this pattern returns.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 8;
            this.offsetX = 0.0f;
            this.offsetY = centerY;
            // The left edge tile copies the right edge tile's size and sits at x = 0, y = centerY,
            // mirroring it.
            this.tileWidth = tile4.getWidth();
            this.tileHeight = tile4.getHeight();
            Tile tile8 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile8.setType(198);
            tile8.update();
            // The edge tiles and then the centre are appended after the corners, so list positions
            // 4 to 8 are the top, right, bottom and left edges, then the centre.
            this.tiles.add(tile2);
            this.tiles.add(tile4);
            this.tiles.add(tile6);
            this.tiles.add(tile8);
            this.tiles.add(centerTile);
            return this.tiles;
        } else if (pattern == 16) {
            this.cellWidth = this.width / 6.0f;
            this.cellHeight = this.height / 12.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // Tile 0 is 2 sixths by 4 twelfths, which is 200 x 400 on 600 x 1200.
            this.tileWidth = this.cellWidth * 2.0f;
            this.tileHeight = this.cellHeight * 4.0f;
            Tile tile0 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            // The first six tiles here get update() but no setType call. Only the last two receive
            // codes, 207 and 208.
            tile0.update();
            this.tiles.add(tile0);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            // tileWidth copies offsetX (2 sixths), and the height is 5 twelfths, so tile 1 is one
            // twelfth taller than tile 0.
            this.tileWidth = this.offsetX;
            this.tileHeight = this.cellHeight * 5.0f;
            Tile tile1 = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            tile1.update();
            this.tiles.add(tile1);
            this.index = 2;
            this.offsetX = this.cellWidth * 4.0f;
            this.offsetY = 0.0f;
            // Tile 2 copies tile 1's size through its getters and starts at 4 sixths, the last
            // third of the width.
            this.tileWidth = tile1.getWidth();
            this.tileHeight = tile1.getHeight();
            Tile tile2 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile2.update();
            this.tiles.add(tile2);
            this.index = 4;
            this.tileWidth = this.cellWidth * 3.0f;
            this.tileHeight = this.cellHeight * 6.0f;
            // Tile 4 is 3 sixths by 6 twelfths, i.e. W/2 x H/2. Placing it at W and H minus its
            // size puts its corner at (W/2, H/2).
            this.offsetX = this.width - this.tileWidth;
            this.offsetY = this.height - this.tileHeight;
            Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile4.update();
            this.tiles.add(tile4);
            this.index = 5;
            this.tileWidth = tile4.getWidth();
            this.tileHeight = tile4.getHeight();
            // Position and size come from tile 4 through its getters rather than from the fields,
            // so this tile follows tile 4's rectangle as Tile reports it.
            this.offsetX = tile4.getX();
            this.offsetY = this.height - this.tileHeight;
            Tile tile5 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile5.update();
            this.tiles.add(tile5);
            this.index = 6;
            this.tileWidth = tile5.getWidth();
            this.tileHeight = tile5.getHeight();
            // Tile 6 has tile 5's size, moved to x = 0 and aligned with the bottom edge.
            this.offsetX = 0.0f;
            this.offsetY = this.height - this.tileHeight;
            Tile tile6 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            tile6.update();
            this.tiles.add(tile6);
            this.index = 7;
            this.offsetX = 0.0f;
            // Tile 7 takes tile 6's y and size with x = 0, and is the first tile in this pattern
            // given a type code.
            this.offsetY = tile6.getY();
            this.tileWidth = tile6.getWidth();
            this.tileHeight = tile6.getHeight();
            Tile tile7 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile7.setType(207);
            tile7.update();
            this.tiles.add(tile7);
            this.index = 8;
            // The last tile's offset and size are both (2 sixths, 4 twelfths), i.e. a W/3 x H/3
            // tile at (W/3, H/3).
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 4.0f;
            this.tileWidth = this.offsetX;
            this.tileHeight = this.offsetY;
            tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
            tile.setType(208);
            tile.update();
            this.tiles.add(tile);
            return this.tiles;
        } else {
            // Any pattern outside 1 to 16, including 0 and negatives, ends here after the list has
            // already been cleared.
            return null;
        }
        // Shared tail for patterns 1 to 12. The ninth tile becomes current and is appended, and
        // the field itself is returned rather than a copy.
        this.current = tile;
        this.tiles.add(tile);
        return this.tiles;
    }

    /**
     * Fills tiles with one of twenty-two two-tile layouts chosen by pattern and returns the list,
     * or null for any other number. Patterns 1 to 4 split the canvas into two parts, side by side
     * or stacked. Patterns 5 to 15 and 22 put a full-canvas tile first and a smaller tile over it.
     * Patterns 16 to 21 add two overlapping, disabled tiles with type codes. Each branch adds its
     * first tile itself and leaves the second in tile for the shared add at the end.
     */
    private ArrayList buildDefaultTiles(int pattern) {
        Tile tile;
        // The list is cleared up front, so the switch's default case returns null with the list
        // already empty.
        this.tiles.clear();
        // Pattern 1 is two vertical halves. On 800 x 600 they are (0, 0, 400, 600) and (400, 0,
        // 400, 600).
        if (pattern == 1) {
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width / 2.0f;
            this.tileHeight = this.height;
            Tile tile2 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile2;
            this.tiles.add(tile2);
            this.index = 1;
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            // tileWidth copies offsetX, since both are W/2.
            this.tileWidth = this.offsetX;
            this.tileHeight = this.height;
            tile = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile;
        } else if (pattern == 2) {
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width;
            this.tileHeight = this.height / 2.0f;
            Tile tile3 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile3;
            this.tiles.add(tile3);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.tileWidth = this.width;
            this.tileHeight = this.offsetY;
            tile = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile;
        } else if (pattern == 3) {
            this.cellWidth = this.width / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth * 2.0f;
            this.tileHeight = this.height;
            Tile tile4 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile4;
            this.tiles.add(tile4);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.cellWidth;
            this.tileHeight = this.height;
            tile = new Tile(this.offsetX, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile;
        } else if (pattern != 4) {
            switch (pattern) {
                // Case 5 adds a full-canvas tile, then a square of type 4 inset in the top-left
                // quadrant. The square is sized from the width only: with half = W/2 and margin =
                // half/10, each side is half - margin and the square sits at (margin, margin). On
                // a width of 400 that is 180 x 180 at (20, 20), whatever the height.
                case 5:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile13 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile13;
                    this.tiles.add(tile13);
                    this.index = 1;
                    // cellWidth becomes W/2 only after the background tile is built. It is then
                    // used as the quadrant size for the square.
                    this.cellWidth = this.width / 2.0f;
                    this.offsetX = this.cellWidth / 10.0f;
                    // offsetY copies offsetX, so the inset is the same in both directions even on
                    // a non-square canvas.
                    this.offsetY = this.offsetX;
                    this.tileWidth = this.cellWidth - this.offsetX;
                    this.tileHeight = this.tileWidth;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    // type is assigned directly to the field here, whereas the pattern builder
                    // above uses setType. No update() call follows.
                    tile.type = 4;
                    break;
                // Case 6 moves the same width-based square to the top-right quadrant, at x = W/2,
                // y = margin. On a width of 400 it is (200, 20, 180, 180), leaving a gap of 20 at
                // the right edge.
                case 6:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile14 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile14;
                    this.tiles.add(tile14);
                    this.cellWidth = this.width / 2.0f;
                    this.index = 1;
                    this.offsetY = this.cellWidth / 10.0f;
                    this.tileWidth = this.cellWidth - this.offsetY;
                    this.tileHeight = this.tileWidth;
                    this.offsetX = this.cellWidth;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 7 puts the square in the bottom-left quadrant, at x = margin, y = W/2.
                // Because y is derived from the width, on 400 x 600 the square sits at (20, 200),
                // not halfway down.
                case 7:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile15 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile15;
                    this.tiles.add(tile15);
                    this.cellWidth = this.width / 2.0f;
                    this.index = 1;
                    this.offsetX = this.cellWidth / 10.0f;
                    this.tileWidth = this.cellWidth - this.offsetX;
                    this.tileHeight = this.tileWidth;
                    this.offsetY = this.cellWidth;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 8 puts the square at (W/2, W/2) with side W/2 - W/20, using a local half
                // instead of cellWidth, which stays 0. On a width of 400 it is (200, 200, 180,
                // 180).
                case 8:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile16 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile16;
                    this.tiles.add(tile16);
                    float half = this.width / 2.0f;
                    this.tileWidth = half - half / 10.0f;
                    this.tileHeight = this.tileWidth;
                    this.offsetX = half;
                    this.offsetY = half;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 9 places a tile inset by W/10 at the top, left and right that ends at H/2.
                // On 400 x 600 the margin is 40 and the tile is (40, 40, 320, 260).
                case 9:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile17 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile17;
                    this.tiles.add(tile17);
                    this.index = 1;
                    this.offsetX = this.width / 10.0f;
                    this.offsetY = this.offsetX;
                    this.tileWidth = this.width - (this.offsetX * 2.0f);
                    this.tileHeight = (this.height / 2.0f) - this.offsetX;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 10 places a tile inset by W/10 on the left half. On 400 x 600 it is (40,
                // 40, 160, 520): it ends at W/2 across and at H - 40 down.
                case 10:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile5 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile5;
                    this.tiles.add(tile5);
                    this.index = 1;
                    this.offsetX = this.width / 10.0f;
                    this.offsetY = this.offsetX;
                    this.tileWidth = (this.width / 2.0f) - this.offsetX;
                    this.tileHeight = this.height - (this.offsetY * 2.0f);
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 11 places a tile inset by W/10 on the bottom half. On 400 x 600 it is (40,
                // 300, 320, 260), because its height is H/2 - W/10.
                case 11:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile6 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile6;
                    this.tiles.add(tile6);
                    this.index = 1;
                    this.offsetX = this.width / 10.0f;
                    this.offsetY = this.height / 2.0f;
                    this.tileWidth = this.width - (this.offsetX * 2.0f);
                    this.tileHeight = this.offsetY - this.offsetX;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 12 places a tile inset by W/10 on the right half. Here offsetY holds the
                // margin and offsetX is W/2, giving (200, 40, 160, 520) on 400 x 600.
                case 12:
                    this.cellWidth = 0.0f;
                    this.cellHeight = 0.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile7 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile7;
                    this.tiles.add(tile7);
                    this.index = 1;
                    this.offsetY = this.width / 10.0f;
                    this.offsetX = this.width / 2.0f;
                    this.tileWidth = this.offsetX - this.offsetY;
                    this.tileHeight = this.height - (this.offsetY * 2.0f);
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile;
                    tile.type = 4;
                    break;
                // Case 13 adds a centred tile of type 2, four fifths of each side. On 500 x 400 it
                // is 400 x 320 at (50, 40). cellWidth and cellHeight are not reset, and current is
                // left on the full-canvas tile.
                case 13:
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile8 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile8;
                    this.tiles.add(tile8);
                    this.index = 1;
                    this.tileWidth = (this.width / 5.0f) * 4.0f;
                    this.tileHeight = (this.height / 5.0f) * 4.0f;
                    this.offsetX = (this.width - this.tileWidth) / 2.0f;
                    this.offsetY = (this.height - this.tileHeight) / 2.0f;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    tile.type = 2;
                    break;
                // Case 14 adds a centred tile three fifths of each side, of type 3, disabled
                // through enabled = false. On 500 x 400 it is 300 x 240 at (100, 80). current
                // again stays on the background tile.
                case 14:
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile9 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile9;
                    this.tiles.add(tile9);
                    this.index = 1;
                    this.tileWidth = (this.width / 5.0f) * 3.0f;
                    this.tileHeight = (this.height / 5.0f) * 3.0f;
                    this.offsetX = (this.width - this.tileWidth) / 2.0f;
                    this.offsetY = (this.height - this.tileHeight) / 2.0f;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    tile.type = 3;
                    tile.enabled = false;
                    break;
                // Case 15 adds a centred half-size tile of type 4. On 400 x 600 it is (100, 150,
                // 200, 300).
                case 15:
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile10 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile10;
                    this.tiles.add(tile10);
                    this.index = 1;
                    this.tileWidth = this.width / 2.0f;
                    this.tileHeight = this.height / 2.0f;
                    this.offsetX = (this.width - this.tileWidth) / 2.0f;
                    this.offsetY = (this.height - this.tileHeight) / 2.0f;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    tile.type = 4;
                    break;
                // Case 16 has no background tile. It adds two full-width tiles of height 4H/6, the
                // first from y = 0 (type 8) and the second from y = 2H/6 (type 9), both disabled.
                // On a height of 600 they span 0-400 and 200-600, overlapping across the middle
                // third.
                case 16:
                    this.cellWidth = this.width / 6.0f;
                    this.cellHeight = this.height / 6.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 4.0f;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 8;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = 0.0f;
                    // The second tile starts 2 sixths down, halfway through the first, so the pair
                    // overlap by 2H/6.
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 4.0f;
                    this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 9;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 17 gives the same geometry as case 16 using thirds: two full-width 2H/3
                // tiles at y = 0 and y = H/3, with types 10 and 11, both disabled.
                case 17:
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 2.0f;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 10;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 2.0f;
                    this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 11;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 18 repeats case 17's rectangles with types 12 and 13. Only the type codes
                // tell the two apart.
                case 18:
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 2.0f;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 12;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.width;
                    this.tileHeight = this.cellHeight * 2.0f;
                    this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 13;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 19 is the side-by-side counterpart: two full-height tiles 2W/3 wide at x =
                // 0 and x = W/3, with types 14 and 15, both disabled. On a width of 900 they span
                // 0-600 and 300-900.
                case 19:
                    this.cellWidth = this.width / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 14;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 15;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 20 builds the rectangles of case 19 with types 16 and 17.
                case 20:
                    this.cellWidth = this.width / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 16;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 17;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 21 builds the same two rectangles again in sixths (4 sixths wide, at x = 0
                // and x = 2 sixths) with types 18 and 19. cellHeight is set to H/6, but no size
                // here uses it.
                case 21:
                    this.cellWidth = this.width / 6.0f;
                    this.cellHeight = this.height / 6.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 4.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current.type = 18;
                    this.current.enabled = false;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 4.0f;
                    this.tileHeight = this.height;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 19;
                    this.current.enabled = false;
                    tile = this.current;
                    break;
                // Case 22 adds a background tile and a centred, disabled tile of type 5, whose
                // height is H/2 and whose width is derived from that height. On 400 x 600,
                // cellHeight is 300 and cellWidth is about 346.4, so the tile is placed at about
                // (26.8, 150).
                case 22:
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width;
                    this.tileHeight = this.height;
                    Tile tile11 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile11;
                    this.tiles.add(tile11);
                    // f holds the canvas height, and the tile's y offset below is computed from
                    // it.
                    float f = this.height;
                    this.cellHeight = f / 2.0f;
                    // width from height by the ratio 866 / 1000, about sqrt(3) / 2
                    this.cellWidth = (this.cellHeight * 1000.0f) / 866.0f;
                    this.index = 1;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    // offsetX becomes negative when W is smaller than cellWidth. On 300 x 600 it
                    // is about (300 - 346.4) / 2 = -23.2, so the tile extends past both sides.
                    this.offsetX = (this.width - this.tileWidth) / 2.0f;
                    this.offsetY = (f - this.tileHeight) / 2.0f;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    tile.type = 5;
                    tile.enabled = false;
                    break;
                default:
                    // Any number other than 1 to 22, including 0 and negatives, returns null with
                    // the list already cleared.
                    return null;
            }
        } else {
            // Pattern 4 is a full-width top strip H/3 tall and a full-width lower part 2H/3 tall.
            // On a height of 600 they are 200 and 400 tall.
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.tileWidth = this.width;
            this.tileHeight = this.cellHeight;
            Tile tile12 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
            this.current = tile12;
            this.tiles.add(tile12);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.tileWidth = this.width;
            this.tileHeight = this.cellHeight * 2.0f;
            tile = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
            this.current = tile;
        }
        // Shared tail that appends the second tile of whichever branch ran. current names that
        // tile in patterns 1 to 12 and 16 to 21, but stays on the first tile in 13, 14, 15 and 22.
        this.tiles.add(tile);
        return this.tiles;
    }

    /**
     * Dispatches on type. Type 1 goes to buildPatternTiles, type 2 is handled inline with six-tile
     * layouts for patterns 1 to 15, and every other type, including 0 and negatives, goes to
     * buildDefaultTiles. The result is the shared tiles list, or null for an unknown pattern.
     */
    public final ArrayList layoutTiles(int pattern) {
        // Holds the sixth tile of layout type 2, patterns 1 to 12, until it is added after the if
        // chain.
        Tile tile;
        switch (this.type) {
            case 1:
                return buildPatternTiles(pattern);
            case 2:
                // Layout type 2 clears the list itself because it does not go through a helper
                // method.
                this.tiles.clear();
                // Pattern 1 uses a 3 x 3 grid of W/3 x H/3 cells: three single cells across the
                // top, a 2 x 2 block at the lower left, and two single cells down the lower right.
                // On 900 x 600 the block is (0, 200, 600, 400).
                if (pattern == 1) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile2 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile2;
                    this.tiles.add(tile2);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile3 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile3;
                    this.tiles.add(tile3);
                    this.index = 2;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile4 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile4;
                    this.tiles.add(tile4);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    // The block is two cells each way, 2W/3 x 2H/3, starting one cell down.
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.cellHeight * 2.0f;
                    Tile tile5 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile5;
                    this.tiles.add(tile5);
                    this.index = 4;
                    // The last two cells stack in the right column, in rows 1 and 2.
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile6 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile6;
                    this.tiles.add(tile6);
                    this.index = 5;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 2) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile7 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile7;
                    this.tiles.add(tile7);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile8 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile8;
                    this.tiles.add(tile8);
                    this.index = 2;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile9 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile9;
                    this.tiles.add(tile9);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.cellHeight * 2.0f;
                    Tile tile10 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile10;
                    this.tiles.add(tile10);
                    this.index = 4;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile11 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile11;
                    this.tiles.add(tile11);
                    this.index = 5;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 3) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile12 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile12;
                    this.tiles.add(tile12);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile13 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile13;
                    this.tiles.add(tile13);
                    this.index = 2;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile14 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile14;
                    this.tiles.add(tile14);
                    this.index = 3;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.cellHeight * 2.0f;
                    Tile tile15 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile15;
                    this.tiles.add(tile15);
                    this.index = 4;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile16 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile16;
                    this.tiles.add(tile16);
                    this.index = 5;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 4) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile17 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile17;
                    this.tiles.add(tile17);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile18 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile18;
                    this.tiles.add(tile18);
                    this.index = 2;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile19 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile19;
                    this.tiles.add(tile19);
                    this.index = 3;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth * 2.0f;
                    this.tileHeight = this.cellHeight * 2.0f;
                    Tile tile20 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile20;
                    this.tiles.add(tile20);
                    this.index = 4;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile21 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile21;
                    this.tiles.add(tile21);
                    this.index = 5;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 5) {
                    this.cellWidth = this.width / 2.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile22 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile22;
                    this.tiles.add(tile22);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile23 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile23;
                    this.tiles.add(tile23);
                    this.index = 2;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile24 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile24;
                    this.tiles.add(tile24);
                    this.index = 3;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile25 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile25;
                    this.tiles.add(tile25);
                    this.index = 4;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile26 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile26;
                    this.tiles.add(tile26);
                    this.index = 5;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 6) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 2.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile27 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile27;
                    this.tiles.add(tile27);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile28 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile28;
                    this.tiles.add(tile28);
                    this.index = 2;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile29 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile29;
                    this.tiles.add(tile29);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile30 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile30;
                    this.tiles.add(tile30);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile31 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile31;
                    this.tiles.add(tile31);
                    this.index = 5;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 7) {
                    this.cellWidth = this.width / 2.0f;
                    this.cellHeight = this.height / 2.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile32 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile32;
                    this.tiles.add(tile32);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile33 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile33;
                    this.tiles.add(tile33);
                    this.index = 2;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    // The bottom row uses W/4 directly, because cellWidth here is W/2.
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile34 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile34;
                    this.tiles.add(tile34);
                    this.index = 3;
                    this.offsetX = this.width / 4.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile35 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile35;
                    this.tiles.add(tile35);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile36 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile36;
                    this.tiles.add(tile36);
                    this.index = 5;
                    // cellWidth + W/4 is 3W/4, the start of the last quarter.
                    this.offsetX = this.cellWidth + (this.width / 4.0f);
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 8) {
                    this.cellWidth = this.width / 2.0f;
                    this.cellHeight = this.height / 2.0f;
                    this.index = 0;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile37 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile37;
                    this.tiles.add(tile37);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile38 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile38;
                    this.tiles.add(tile38);
                    this.index = 2;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile39 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile39;
                    this.tiles.add(tile39);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = this.height / 4.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile40 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile40;
                    this.tiles.add(tile40);
                    this.index = 4;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile41 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile41;
                    this.tiles.add(tile41);
                    this.index = 5;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight + (this.height / 4.0f);
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    tile = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 9) {
                    this.cellWidth = this.width / 2.0f;
                    this.cellHeight = this.height / 2.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile42 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile42;
                    this.tiles.add(tile42);
                    this.index = 1;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile43 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile43;
                    this.tiles.add(tile43);
                    this.index = 2;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile44 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile44;
                    this.tiles.add(tile44);
                    this.index = 3;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.height / 4.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile45 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile45;
                    this.tiles.add(tile45);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    Tile tile46 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile46;
                    this.tiles.add(tile46);
                    this.index = 5;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight + (this.height / 4.0f);
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.height / 4.0f;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 10) {
                    this.cellWidth = this.width / 2.0f;
                    this.cellHeight = this.height / 2.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile47 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile47;
                    this.tiles.add(tile47);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile48 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile48;
                    this.tiles.add(tile48);
                    this.index = 2;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile49 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile49;
                    this.tiles.add(tile49);
                    this.index = 3;
                    this.offsetX = this.width / 4.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile50 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile50;
                    this.tiles.add(tile50);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    Tile tile51 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile51;
                    this.tiles.add(tile51);
                    this.index = 5;
                    this.offsetX = this.cellWidth + (this.width / 4.0f);
                    this.offsetY = 0.0f;
                    this.tileWidth = this.width / 4.0f;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 11) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    // W/2 - cellWidth/2 centres one cell: 450 - 150 = 300 on a width of 900.
                    this.offsetX = (this.width / 2.0f) - (this.cellWidth / 2.0f);
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile52 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile52;
                    this.tiles.add(tile52);
                    this.index = 1;
                    // The pair sits on either side of the centre line, at x = W/2 - W/3 and x =
                    // W/2.
                    this.offsetX = (this.width / 2.0f) - this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile53 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile53;
                    this.tiles.add(tile53);
                    this.index = 2;
                    this.offsetX = this.width / 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile54 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile54;
                    this.tiles.add(tile54);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = this.height - this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile55 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile55;
                    this.tiles.add(tile55);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.height - this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile56 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile56;
                    this.tiles.add(tile56);
                    this.index = 5;
                    // W - cellWidth is the same 2W/3 as 2 * cellWidth, so the third bottom cell
                    // meets the right edge.
                    this.offsetX = this.width - this.cellWidth;
                    this.offsetY = this.height - this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 12) {
                    this.cellWidth = this.width / 3.0f;
                    this.cellHeight = this.height / 3.0f;
                    this.index = 0;
                    this.offsetX = (this.width / 2.0f) - (this.cellWidth / 2.0f);
                    this.offsetY = this.height - this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile57 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile57;
                    this.tiles.add(tile57);
                    this.index = 1;
                    this.offsetX = (this.width / 2.0f) - this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile58 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile58;
                    this.tiles.add(tile58);
                    this.index = 2;
                    this.offsetX = this.width / 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile59 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile59;
                    this.tiles.add(tile59);
                    this.index = 3;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile60 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile60;
                    this.tiles.add(tile60);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile61 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile61;
                    this.tiles.add(tile61);
                    this.index = 5;
                    this.offsetX = this.width - this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    tile = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                } else if (pattern == 13) {
                    this.cellWidth = this.width / 12.0f;
                    this.cellHeight = this.height / 12.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 6.0f;
                    this.tileHeight = this.cellHeight * 6.0f;
                    this.current = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    // type is set directly on the field. current is used as the handle for every
                    // tile and ends on the one with code 153.
                    this.current.type = 148;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth * 4.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 8.0f;
                    this.tileHeight = this.cellHeight * 5.0f;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 149;
                    this.tiles.add(this.current);
                    this.index = 2;
                    this.offsetX = this.cellWidth * 5.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 7.0f;
                    this.tileHeight = this.cellHeight * 10.0f;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 150;
                    this.tiles.add(this.current);
                    this.index = 3;
                    this.offsetX = this.cellWidth * 6.0f;
                    this.offsetY = this.cellHeight * 6.0f;
                    this.tileWidth = this.cellWidth * 6.0f;
                    this.tileHeight = this.cellHeight * 6.0f;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 151;
                    this.tiles.add(this.current);
                    this.index = 4;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 7.0f;
                    this.tileWidth = this.cellWidth * 8.0f;
                    this.tileHeight = this.cellHeight * 5.0f;
                    this.current = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 152;
                    this.tiles.add(this.current);
                    this.index = 5;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    // This width is seven columns, 700 on 1200 x 1200.
                    this.tileWidth = this.cellWidth * 7.0f;
                    this.tileHeight = this.cellHeight * 10.0f;
                    this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 153;
                    this.tiles.add(this.current);
                    return this.tiles;
                } else if (pattern == 14) {
                    this.cellWidth = this.width / 4.0f;
                    this.cellHeight = this.height / 4.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth * 3.0f;
                    this.tileHeight = this.cellHeight * 3.0f;
                    Tile tile62 = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile62;
                    tile62.type = 154;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 3.0f;
                    this.tileHeight = this.cellHeight * 3.0f;
                    Tile tile63 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile63;
                    tile63.type = 155;
                    this.tiles.add(this.current);
                    this.index = 2;
                    // The diagonal cells step both x and y by one cell: (0, 0), (W/4, H/4), (W/2,
                    // H/2) and (3W/4, 3H/4).
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile64 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile64;
                    tile64.type = 156;
                    this.tiles.add(this.current);
                    this.index = 3;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile65 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile65;
                    tile65.type = 157;
                    this.tiles.add(this.current);
                    this.index = 4;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile66 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile66;
                    tile66.type = 158;
                    this.tiles.add(this.current);
                    this.index = 5;
                    this.offsetX = this.cellWidth * 3.0f;
                    this.offsetY = this.cellHeight * 3.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile67 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile67;
                    tile67.type = 159;
                    this.tiles.add(this.current);
                    return this.tiles;
                } else if (pattern == 15) {
                    this.cellWidth = this.width / 4.0f;
                    this.cellHeight = this.height / 4.0f;
                    this.index = 0;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth * 3.0f;
                    this.tileHeight = this.cellHeight * 3.0f;
                    Tile tile68 = new Tile(0.0f, 0.0f, this.tileWidth, this.tileHeight);
                    this.current = tile68;
                    tile68.type = 160;
                    this.tiles.add(this.current);
                    this.index = 1;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth * 3.0f;
                    this.tileHeight = this.cellHeight * 3.0f;
                    Tile tile69 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile69;
                    tile69.type = 161;
                    this.tiles.add(this.current);
                    this.index = 2;
                    // The cells of the opposite diagonal are at (3W/4, 0), (W/2, H/4), (W/4, H/2)
                    // and (0, 3H/4).
                    this.offsetX = this.cellWidth * 3.0f;
                    this.offsetY = 0.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile70 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile70;
                    tile70.type = 162;
                    this.tiles.add(this.current);
                    this.index = 3;
                    this.offsetX = this.cellWidth * 2.0f;
                    this.offsetY = this.cellHeight;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile71 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile71;
                    tile71.type = 163;
                    this.tiles.add(this.current);
                    this.index = 4;
                    this.offsetX = this.cellWidth;
                    this.offsetY = this.cellHeight * 2.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    Tile tile72 = new Tile(this.offsetX, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current = tile72;
                    tile72.type = 164;
                    this.tiles.add(this.current);
                    this.index = 5;
                    this.offsetX = 0.0f;
                    this.offsetY = this.cellHeight * 3.0f;
                    this.tileWidth = this.cellWidth;
                    this.tileHeight = this.cellHeight;
                    this.current = new Tile(0.0f, this.offsetY, this.tileWidth, this.tileHeight);
                    this.current.type = 165;
                    this.tiles.add(this.current);
                    return this.tiles;
                } else {
                    // Layout type 2 with any pattern outside 1 to 15 returns null after the clear
                    // above.
                    return null;
                }
                // Tail for layout type 2, patterns 1 to 12: the sixth tile becomes current and is
                // appended, giving six tiles.
                this.current = tile;
                this.tiles.add(this.current);
                return this.tiles;
            // Every type other than 1 and 2 reaches this case, so buildDefaultTiles serves as the
            // fallback family.
            default:
                return buildDefaultTiles(pattern);
        }
    }

    /**
     * width and height are passed to LayoutBase, where the builders read them. The constructor
     * itself builds no tiles, and type cannot change afterwards.
     */
    public TilePattern(float width, float height, int type) {
        super(width, height);
        this.type = type;
    }
}
