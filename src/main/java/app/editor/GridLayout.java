/*
 * Splits a rectangular area, sized by width and height, into preset arrangements of overlapping or
 * edge-to-edge tiles, chosen by a variant fixed at construction and an arrangement number passed
 * on each call. getPanels sends variant 0 to the four-tile builder and any other variant to the
 * three-tile builder. Each builder clears the inherited tiles list, derives grid unit sizes from
 * width and height, then for each tile sets the position and size fields, creates the Tile, tags
 * it in many cases, and appends it. All of these working fields and the list are inherited and
 * overwritten on every call, so the list returned by one call is the same object the next call
 * empties and refills. An unknown arrangement number yields null after the list has already been
 * cleared.
 */
package app.editor;

import java.util.ArrayList;

/**
 * Final subclass whose only own state is variant; tiles, tile, index, posX, posY, tileW, tileH,
 * cellW, cellH, width and height are all inherited, so after a getPanels call they hold the values
 * left by that call's last tile until the next call overwrites them.
 */
public final class GridLayout extends LayoutBase {

    /**
     * Picks the builder in getPanels: 0 selects the four-tile set, and every other value,
     * negatives included, selects the three-tile set. Being public and final, it cannot change
     * after construction, so one instance always uses the same builder.
     */
    public final int variant;

    /**
     * Stores the area size and the builder choice only; no tiles are built here, so nothing in the
     * tiles list comes from this class until getPanels is first called.
     */
    public GridLayout(float w, float h, int variant) {
        // Must run before the variant assignment, as Java requires the superclass constructor
        // first; the builders read width and height, which this class never assigns itself.
        super(w, h);
        this.variant = variant;
    }

    // Four-tile arrangements; returns null for an unknown type.
    private ArrayList buildPanels(int type) {
        // Clearing first means that any list returned earlier by either builder is emptied too,
        // since both return this same object. For an unknown type, the list is therefore already
        // empty when null is returned. After a successful call, the tile field refers to the last
        // tile appended.
        tiles.clear();
        // Cases 1 to 22 each return from inside their own block, so none falls through to the
        // next; only an unmatched value reaches the null return at the end.
        switch (type) {
            // Four full-height columns of equal width, from left to right; cellH is zeroed but not
            // read here. With width 400, the tiles start at x 0, 100, 200 and 300, each 100 wide.
            case 1: {
                cellW = width / 4;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW * 3;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A two-by-two grid built row by row: top-left, top-right, bottom-left, bottom-right.
            // With width 400 and height 300, each tile is 200 by 150, and the last one starts at
            // (200, 150).
            case 2: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The left half is split into three stacked tiles of one third height each, then one
            // full-height tile fills the right half. List order runs top to bottom down the left,
            // then the right.
            case 3: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = cellH * 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Mirror of case 3: first a full-height tile on the left half, then three stacked
            // third-height tiles down the right half, top first.
            case 4: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = cellH * 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A full-width band across the top half comes first, then three equal tiles across the
            // bottom half from left to right. With width 300 and height 200, the band is 300 by
            // 100 and the lower tiles start at x 0, 100 and 200.
            case 5: {
                cellW = width / 3;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW * 2;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Case 5 flipped vertically: the full-width band is placed on the bottom half at posY
            // = cellH, yet it still comes first in the list. It is followed by the three top tiles
            // from left to right.
            case 6: {
                cellW = width / 3;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Three bands of one third height: a full-width top band, two half-width tiles in the
            // middle band, and a full-width bottom band at y = 2 * cellH, added last.
            case 7: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = 0;
                posY = cellH * 2;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The left tile spans two thirds of the height, the right half holds two one-third
            // tiles stacked, and a full-width strip covers the bottom third. With height 300, the
            // left tile is 200 tall and the strip starts at y 200.
            case 8: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = 0;
                posY = cellH * 2;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Staggered columns: on the left, a one-third tile sits above a two-thirds tile; on
            // the right, a two-thirds tile sits above a one-third tile. With height 300, the left
            // column splits at y 100 and the right at y 200.
            case 9: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = cellH * 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Width is cut in thirds and height in halves. The top row is a two-thirds tile then a
            // one-third tile, and the bottom row is the reverse. With width 300 and height 200,
            // the tiles are (0,0,200,100), (200,0,100,100), (0,100,100,100) and (100,100,200,100).
            case 10: {
                cellW = width / 3;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = cellH;
                tileW = cellW * 2;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A three-by-three grid of units filled without overlap: a 2x1 tile top-left, a 2x2
            // tile below it, a 1x2 tile top-right and a 1x1 tile bottom-right. With width and
            // height 300, these are (0,0,200,100), (0,100,200,200), (200,0,100,200) and
            // (200,200,100,100).
            case 11: {
                cellW = width / 3;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW * 2;
                posY = cellH * 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A three-by-three grid: a 1x1 tile top-left, a 2x2 tile to its right, a 1x2 tile down
            // the left below the first, and a 2x1 strip along the bottom right. The four tiles
            // fill the grid once, without overlap.
            case 12: {
                cellW = width / 3;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = cellW;
                posY = cellH * 2;
                tileW = cellW * 2;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Eighths in both directions, with tiles of 4 by 5 or 5 by 4 units placed clockwise
            // from the top-left, so each overlaps its neighbours by one unit. With width 800, tile
            // 0 spans x 0 to 400 and tile 1 spans x 300 to 800, so they share x 300 to 400 over
            // the top four units.
            case 13: {
                cellW = width / 8;
                cellH = height / 8;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 4;
                tileH = cellH * 5;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(83);
                // In the tagged cases, construction and appending are on separate lines because
                // setTag is called on the new tile first, through the tile field assigned inside
                // the parentheses.
                tiles.add(tile);
                index = 1;
                posX = cellW * 3;
                posY = 0;
                tileW = cellW * 5;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(84);
                tiles.add(tile);
                index = 2;
                posX = cellW * 4;
                posY = cellH * 3;
                tileW = cellW * 4;
                tileH = cellH * 5;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(85);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH * 4;
                tileW = cellW * 5;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(86);
                tiles.add(tile);
                return tiles;
            }
            // Sixths: tiles of 4x3 and 3x4 units go clockwise (top-left, top-right, bottom-right,
            // bottom-left), each overlapping its neighbours. With width 600, tile 0 spans x 0 to
            // 400 and tile 1 starts at x 300, so they share a 100-wide strip over the top three
            // units.
            case 14: {
                cellW = width / 6;
                cellH = height / 6;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 4;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(87);
                tiles.add(tile);
                index = 1;
                posX = cellW * 3;
                posY = 0;
                tileW = cellW * 3;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(88);
                tiles.add(tile);
                index = 2;
                posX = cellW * 2;
                posY = cellH * 3;
                tileW = cellW * 4;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(89);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH * 2;
                tileW = cellW * 3;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(90);
                tiles.add(tile);
                return tiles;
            }
            // Fifths: two 3x3 tiles at top-left and bottom-right overlap in the single unit at
            // (2,2), and 2x2 tiles fill the top-right and bottom-left corners. Only the two large
            // tiles receive tags; the corner tiles are appended untagged.
            case 15: {
                cellW = width / 5;
                cellH = height / 5;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 3;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(91);
                tiles.add(tile);
                index = 1;
                posX = cellW * 3;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW * 2;
                posY = cellH * 2;
                tileW = cellW * 3;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(93);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH * 3;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Case 15 mirrored: 2x2 tiles sit at top-left and bottom-right, and the 3x3 tiles at
            // top-right and bottom-left overlap in the unit at (2,2). Only the large tiles are
            // tagged. With width 500, the top-right tile spans x 200 to 500.
            case 16: {
                cellW = width / 5;
                cellH = height / 5;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW * 3;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(96);
                tiles.add(tile);
                index = 2;
                posX = cellW * 3;
                posY = cellH * 3;
                tileW = cellW * 2;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 3;
                posX = 0;
                posY = cellH * 2;
                tileW = cellW * 3;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(98);
                tiles.add(tile);
                return tiles;
            }
            // Four half-area tiles, each tagged: the left half, the top half, the right half and
            // the bottom half. Every point of the area lies under one vertical and one horizontal
            // tile.
            case 17: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(99);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(100);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(101);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(102);
                tiles.add(tile);
                return tiles;
            }
            // Thirds: a 2x2 tile top-left, a 2x1 strip top-right starting at x = cellW, a 2x2 tile
            // bottom-right and a 2x1 strip bottom-left. The big tiles overlap in the centre unit,
            // and each strip overlaps one big tile by a unit.
            case 18: {
                cellW = width / 3;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH * 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(103);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(104);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW * 2;
                tileH = cellH * 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(105);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH * 2;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(106);
                tiles.add(tile);
                return tiles;
            }
            // Thirds: two full-height tiles two units wide, one at the left edge and one at x =
            // cellW, overlap in the middle third. Tile 1 is a 2x1 strip at the top inside tile 0,
            // and tile 3 is a 2x1 strip at the bottom inside tile 2.
            case 19: {
                cellW = width / 3;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(107);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(108);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW * 2;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(109);
                tiles.add(tile);
                index = 3;
                posX = cellW;
                posY = cellH * 2;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(110);
                tiles.add(tile);
                return tiles;
            }
            // Tenths across, halves down: each row has a five-unit tile and a six-unit tile
            // overlapping by one unit. The six-unit tile is on the right in the top row and on the
            // left in the bottom row. With width 1000, the top tiles span 0 to 500 and 400 to
            // 1000, and the bottom ones 500 to 1000 and 0 to 600.
            case 20: {
                cellW = width / 10;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 5;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(111);
                tiles.add(tile);
                index = 1;
                posX = cellW * 4;
                posY = 0;
                tileW = cellW * 6;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(112);
                tiles.add(tile);
                index = 2;
                posX = cellW * 5;
                posY = cellH;
                tileW = cellW * 5;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(113);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH;
                tileW = cellW * 6;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(114);
                tiles.add(tile);
                return tiles;
            }
            // Thirds across, halves down: each row holds two tiles two thirds wide, one from x 0
            // and one from x = cellW, so they share the middle third. List order runs top-left,
            // top-right, bottom-right, bottom-left.
            case 21: {
                cellW = width / 3;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(115);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(116);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(117);
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH;
                tileW = cellW * 2;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(118);
                tiles.add(tile);
                return tiles;
            }
            // Tenths across and elevenths down, with the four tiles running clockwise from the
            // top-left and overlapping their neighbours. With width 1000 and height 1100, each
            // unit is 100, so tile 0 is 500 by 700 at the origin and tile 2 is 500 by 700 at (500,
            // 400).
            case 22: {
                cellW = width / 10;
                cellH = height / 11;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 5;
                tileH = cellH * 7;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(119);
                // Only this case calls finish on each tile, after setTag and before appending, so
                // the list receives each tile in whatever state finish leaves it.
                tile.finish();
                tiles.add(tile);
                index = 1;
                posX = cellW * 4;
                posY = 0;
                tileW = cellW * 6;
                tileH = cellH * 6;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(120);
                tile.finish();
                tiles.add(tile);
                index = 2;
                posX = cellW * 5;
                posY = cellH * 4;
                tileW = cellW * 5;
                tileH = cellH * 7;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(121);
                tile.finish();
                tiles.add(tile);
                index = 3;
                posX = 0;
                posY = cellH * 6;
                tileW = cellW * 6;
                tileH = cellH * 5;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(122);
                tile.finish();
                tiles.add(tile);
                return tiles;
            }
        }
        // Reached when type matches none of cases 1 to 22, including zero and negative values.
        // tiles was already cleared above, so callers get null while the shared list is empty.
        return null;
    }

    // Three-tile arrangements; returns null for an unknown type.
    private ArrayList buildPanelsAlt(int type) {
        // Same build pattern as buildPanels, but every case adds three tiles, and it empties and
        // refills the very list buildPanels returns. Several cases set cellW and cellH to 0 and
        // size tiles from width and height directly. Cases 13 to 17 leave cellW and cellH
        // untouched, so those fields keep the previous call's values.
        tiles.clear();
        // Cases 1 to 38 each return from their own block; any other value drops through to the
        // final null return.
        switch (type) {
            // Three full-height columns of one third width. With width 300, they start at x 0, 100
            // and 200.
            case 1: {
                cellW = width / 3;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Three full-width rows of one third height, top to bottom; cellW is zeroed because
            // only cellH is used.
            case 2: {
                cellW = 0;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = cellH * 2;
                tileW = width;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Three one-third-width columns, each 90 percent of the height, stepped downwards. The
            // first touches the top, the second is centred by height / 2 - cellH / 2, and the
            // third touches the bottom through height - cellH. With height 200, cellH is 180 and
            // the tiles start at y 0, 10 and 20.
            case 3: {
                cellW = width / 3;
                cellH = height / 100 * 90;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = height / 2 - cellH / 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW * 2;
                posY = height - cellH;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // cellH is one percent of the height; the first column is full height, and the next
            // two are 95 and 85 percent tall, anchored to the bottom edge. tileH is set before
            // posY because posY = height - tileH needs the new value. With height 200, tile 1 is
            // 190 tall at y 10 and tile 2 is 170 tall at y 30.
            case 4: {
                cellW = width / 3;
                cellH = height / 100;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                tileW = cellW;
                tileH = cellH * 95;
                posX = cellW;
                posY = height - tileH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = cellW;
                tileH = cellH * 85;
                posX = cellW * 2;
                posY = height - tileH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The left half holds two stacked quarter tiles, top first, and the right half is one
            // full-height tile. cellW and cellH are zeroed because the sizes come straight from
            // width / 2 and height / 2.
            case 5: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = width / 2;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Mirror of case 5: a full-height tile on the left half, then two stacked quarters on
            // the right, top first.
            case 6: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = width / 2;
                posY = 0;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = width / 2;
                posY = height / 2;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A full-width tile over the top half, then the bottom half split into left and right
            // quarters.
            case 7: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = width / 2;
                posY = height / 2;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The top half split into left and right quarters, then a full-width tile across the
            // bottom half.
            case 8: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = width / 2;
                posY = 0;
                tileW = width / 2;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = 0;
                posY = height / 2;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A two-thirds-wide, full-height tile on the left, then the right third split into top
            // and bottom halves. With width 300 and height 200, the left tile is 200 by 200 and
            // the right ones are 100 by 100 at x 200.
            case 9: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = (width / 3) * 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = (width / 3) * 2;
                posY = 0;
                tileW = width / 3;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = (width / 3) * 2;
                posY = height / 2;
                tileW = width / 3;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The left third split into top and bottom halves, then a full-height, two-thirds-wide
            // tile starting at x = width / 3. With width 300, the big tile spans 100 to 300.
            case 10: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 3;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width / 3;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = width / 3;
                posY = 0;
                tileW = (width / 3) * 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // A full-height tile on the left half; the right half holds a two-thirds-height tile
            // above a one-third-height tile. With height 300, the right column splits at y 200.
            case 11: {
                cellW = width / 2;
                cellH = height / 3;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = cellW;
                posY = cellH * 2;
                tileW = cellW;
                tileH = cellH;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // The left third holds a one-third-height tile above a two-thirds-height tile; the
            // right two thirds is a single full-height tile from x = width / 3.
            case 12: {
                cellW = 0;
                cellH = 0;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 3;
                tileH = height / 3;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 3;
                tileW = width / 3;
                tileH = (height / 3) * 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                posX = width / 3;
                posY = 0;
                tileW = (width / 3) * 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                return tiles;
            }
            // Top and bottom halves, then a third tile four fifths of each dimension, centred over
            // both and tagged. Its size is set before its position because the centring uses
            // (width - tileW) / 2. With width 500 and height 250, it is 400 by 200 at (50, 25).
            case 13: {
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = width / 5 * 4;
                tileH = height / 5 * 4;
                posX = (width - tileW) / 2;
                posY = (height - tileH) / 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(2);
                tiles.add(tile);
                return tiles;
            }
            // As case 13, but the centred tile is three fifths of each dimension. With width 500
            // and height 250, it is 300 by 150 at (100, 50).
            case 14: {
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = width / 5 * 3;
                tileH = height / 5 * 3;
                posX = (width - tileW) / 2;
                posY = (height - tileH) / 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(3);
                tiles.add(tile);
                return tiles;
            }
            // Left and right halves, then a centred tile three fifths of each dimension straddling
            // the split, with the same tag value as case 14's centre tile.
            case 15: {
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = width / 2;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = width / 5 * 3;
                tileH = height / 5 * 3;
                posX = (width - tileW) / 2;
                posY = (height - tileH) / 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(3);
                tiles.add(tile);
                return tiles;
            }
            // Top and bottom halves with a centred half-size tile. With width 400 and height 200,
            // the centre tile is 200 by 100 at (100, 50), covering half the width of each half.
            case 16: {
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = 0;
                posY = height / 2;
                tileW = width;
                tileH = height / 2;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = width / 2;
                tileH = height / 2;
                posX = (width - tileW) / 2;
                posY = (height - tileH) / 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(4);
                tiles.add(tile);
                return tiles;
            }
            // Left and right halves with the same centred half-size tile and the same tag value as
            // case 16.
            case 17: {
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 1;
                posX = width / 2;
                posY = 0;
                tileW = width / 2;
                tileH = height;
                tiles.add(tile = new Tile(posX, posY, tileW, tileH));
                index = 2;
                tileW = width / 2;
                tileH = height / 2;
                posX = (width - tileW) / 2;
                posY = (height - tileH) / 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(4);
                tiles.add(tile);
                return tiles;
            }
            // Left and right halves at full height, then a full-width tile over the bottom half
            // that lies across the lower part of both; each tile is tagged.
            case 18: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(20);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(21);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(22);
                tiles.add(tile);
                return tiles;
            }
            // A full-width top half first, then left and right full-height halves; the first tile
            // overlaps the upper part of both later tiles.
            case 19: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(23);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(24);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(25);
                tiles.add(tile);
                return tiles;
            }
            // Top and bottom full-width halves, then a full-height tile on the right half that
            // overlaps the right side of both.
            case 20: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(26);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(27);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(28);
                tiles.add(tile);
                return tiles;
            }
            // A full-height left half, then top and bottom full-width halves, each overlapping the
            // left tile.
            case 21: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(29);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(30);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(31);
                tiles.add(tile);
                return tiles;
            }
            // Sixths: a full-width band four units tall at the top, a 4x3 tile at the bottom-left
            // from y = 3 * cellH, and a 3x4 tile on the right from x = 3 * cellW, y = 2 * cellH.
            // With width and height 600, these are (0,0,600,400), (0,300,400,300) and
            // (300,200,300,400), and all three overlap.
            case 22: {
                cellW = width / 6;
                cellH = height / 6;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(32);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = cellH * 3;
                tileW = cellW * 4;
                tileH = cellH * 3;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(33);
                tiles.add(tile);
                index = 2;
                posX = cellW * 3;
                posY = cellH * 2;
                tileW = cellW * 3;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(34);
                tiles.add(tile);
                return tiles;
            }
            // A left half, a top half, and then a tile covering the whole area, which contains the
            // first two.
            case 23: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(35);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(36);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(37);
                tiles.add(tile);
                return tiles;
            }
            // A whole-area tile first, then the top half and the right half, both lying inside it.
            case 24: {
                cellW = width / 2;
                cellH = height / 2;
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(38);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(39);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(40);
                tiles.add(tile);
                return tiles;
            }
            // A whole-area tile first, then the right half at full height and the bottom half at
            // full width.
            case 25: {
                cellW = width / 2;
                cellH = height / 2;
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(41);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(42);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(43);
                tiles.add(tile);
                return tiles;
            }
            // The left half, then the whole area, then the bottom half, so the middle tile
            // contains both of the others.
            case 26: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(44);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(45);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(46);
                tiles.add(tile);
                return tiles;
            }
            // The left half at full height, a quarter tile in the top-right, and a full-width
            // bottom half that overlaps the lower part of the left tile.
            case 27: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(47);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(48);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(49);
                tiles.add(tile);
                return tiles;
            }
            // The left half at full height, a full-width top half overlapping it, and a quarter
            // tile in the bottom-right corner.
            case 28: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(50);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(51);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(52);
                tiles.add(tile);
                return tiles;
            }
            // A full-width top half, a full-height right half overlapping it, and a quarter tile
            // in the bottom-left corner.
            case 29: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(53);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(54);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = cellW;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(55);
                tiles.add(tile);
                return tiles;
            }
            // A quarter tile in the top-left, a full-height right half, and a full-width bottom
            // half overlapping the right tile's lower part.
            case 30: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(56);
                tiles.add(tile);
                index = 1;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(57);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(58);
                tiles.add(tile);
                return tiles;
            }
            // The top half, the whole area, then the bottom half, each tagged.
            case 31: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(59);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(60);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(61);
                tiles.add(tile);
                return tiles;
            }
            // The same three rectangles as case 31, in the same order; only the tag values differ.
            case 32: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(62);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(63);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(64);
                tiles.add(tile);
                return tiles;
            }
            // The left half, the whole area, then the right half.
            case 33: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(65);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(66);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(67);
                tiles.add(tile);
                return tiles;
            }
            // The same rectangles and order as case 33, with its own tag values.
            case 34: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(68);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(69);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(70);
                tiles.add(tile);
                return tiles;
            }
            // The same rectangles and order as case 33; only the tags differ.
            case 35: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(71);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(72);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(73);
                tiles.add(tile);
                return tiles;
            }
            // The same rectangles and order as case 33, with a further set of tag values.
            case 36: {
                cellW = width / 2;
                cellH = height / 2;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(74);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = 0;
                tileW = width;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(75);
                tiles.add(tile);
                index = 2;
                posX = cellW;
                posY = 0;
                tileW = cellW;
                tileH = height;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(76);
                tiles.add(tile);
                return tiles;
            }
            // Fifths across, sixths down. Two tiles three fifths wide and five sixths tall,
            // starting at x 0 and x = 2 * cellW, share the middle fifth. A full-width band two
            // sixths tall from y = 4 * cellH overlaps the bottom of both. With width 500 and
            // height 600, they are (0,0,300,500), (200,0,300,500) and (0,400,500,200).
            case 37: {
                cellW = width / 5;
                cellH = height / 6;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW * 3;
                tileH = cellH * 5;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(77);
                tiles.add(tile);
                index = 1;
                posX = cellW * 2;
                posY = 0;
                tileW = cellW * 3;
                tileH = cellH * 5;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(78);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH * 4;
                tileW = width;
                tileH = cellH * 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(79);
                tiles.add(tile);
                return tiles;
            }
            // cellW is the full width, so the tiles are full-width bands measured in sixths of the
            // height, covering rows 0 to 2, rows 1 to 5 and rows 4 to 6, with each band
            // overlapping the next. With height 600, they span y 0 to 200, 100 to 500 and 400 to
            // 600.
            case 38: {
                cellW = width;
                cellH = height / 6;
                index = 0;
                posX = 0;
                posY = 0;
                tileW = cellW;
                tileH = cellH * 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(80);
                tiles.add(tile);
                index = 1;
                posX = 0;
                posY = cellH;
                tileW = width;
                tileH = cellH * 4;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(81);
                tiles.add(tile);
                index = 2;
                posX = 0;
                posY = cellH * 4;
                tileW = width;
                tileH = cellH * 2;
                (tile = new Tile(posX, posY, tileW, tileH)).setTag(82);
                tiles.add(tile);
                return tiles;
            }
        }
        // Reached for any type outside 1 to 38; the shared list is already empty at this point.
        return null;
    }

    // Variant 0 builds four-tile arrangements, any other variant three-tile ones.
    public final ArrayList getPanels(int arrangement) {
        // Either builder returns the inherited tiles object, so a second call clears and refills
        // the list from the first; copy a result before calling again if both are needed. The same
        // arrangement number can mean a different layout, or nothing, depending on variant: 30
        // gives a three-tile layout under any non-zero variant but null under variant 0.
        switch (variant) {
            case 0:
                return buildPanels(arrangement);
            default:
                return buildPanelsAlt(arrangement);
        }
    }
}
