/*
 * Computes rectangle placements for an editor canvas of a given width and height, picking one of
 * many fixed arrangements by layout family and layout number. buildTiles routes on variant: 0 goes
 * to buildGrid, which makes eight tiles, 1 goes to buildSplitGrid, which makes five, and any other
 * value goes to seven-tile arrangements written inline. Each builder empties the inherited tiles
 * list, fills it with Tile objects sized mostly as fractions of width and height, and returns that
 * same list, or null for an unknown number. The inherited scratch fields are rewritten for every
 * tile, so each call clears and refills the list an earlier call returned.
 */
package app.editor;

import java.util.ArrayList;

/**
 * Instances differ only in canvas size and layout family. The layout number arrives with each
 * call, so one instance can produce any arrangement of its family, and each call rebuilds the
 * shared list from scratch.
 */
public final class TileLayout extends LayoutBase {
    /**
     * Family selector read on every buildTiles call. 0 selects buildGrid, 1 selects
     * buildSplitGrid, and every other value, negative ones included, selects the inline
     * arrangements. Because it is final it cannot change after construction, so switching families
     * means creating another TileLayout.
     */
    public final int variant;

    /**
     * Passes the canvas size to the LayoutBase constructor, and the builders below read it back as
     * the inherited width and height fields. No tiles exist until buildTiles is called.
     */
    public TileLayout(float width, float height, int variant) {
        super(width, height);
        this.variant = variant;
    }

    /**
     * Builds the arrangement for the given number within this instance's family and returns the
     * inherited tiles list itself. Valid numbers are 1 to 13 for variant 0 and for the inline
     * family, and 1 to 24 for variant 1. Any other number returns null after the list has already
     * been cleared, so callers must check for null and cannot count on the previous layout
     * surviving. The raw ArrayList holds Tile objects in the order they were placed.
     */
    @Override
    public ArrayList buildTiles(int number) {
        // The switch only routes. Cases 0 and 1 return the private builder's result directly,
        // including its null, and never reach the inline code below.
        switch (variant) {
            case 0:
                // buildGrid clears, fills and returns the same inherited list, so the variant 0
                // result is the same list object that the other families return.
                return buildGrid(number);
            case 1:
                // Variant 1 is handed entirely to buildSplitGrid, whose numbers run to 24 instead
                // of 13.
                return buildSplitGrid(number);
            // Catch-all family. Each number from 1 to 12 places six tiles inline and leaves a
            // seventh in the tile field for the shared add after the if chain. Number 13 adds all
            // seven hexagon tiles itself and returns early.
            default:
                // Clearing happens before the number is checked, so even the null outcome leaves
                // the list empty rather than holding the previous layout.
                tiles.clear();

                // Number 1 puts a left column of three equal rows beside a middle column and a
                // right column that are each split into two halves. For 900 by 600, the left cells
                // are 300 by 200 at y 0, 200 and 400, and the four half-height tiles are 300 by
                // 300 at x 300 and 600.
                if (number == 1) {
                    // cellWidth and cellHeight are inherited fields, so they keep this branch's
                    // thirds after the call returns. Every inline branch sets both before placing
                    // its first tile, so values from an earlier call never leak into the geometry.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    // The tile field is reassigned for every rectangle, so each Tile must be added
                    // before the next one is built. Only the last tile of the branch is left in
                    // the field for the shared add.
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = 0.0f;
                    // Anchoring at height minus cellHeight, rather than twice cellHeight, ties the
                    // bottom cell to the canvas edge instead of to two stacked cells. With height
                    // 600 both give 400.
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    // From here the columns switch from thirds of height to halves, so tiles 3 to
                    // 6 are taller than the left cells. Their widths still use cellWidth, which
                    // keeps the three columns equal.
                    tileIndex = 3;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // height / 2 rather than cellHeight makes these tiles half the canvas tall.
                    // For height 600 they are 300 tall against the 200 of the left cells, so the
                    // halves and the thirds do not share row boundaries.
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    // width minus cellWidth places the right column flush with the canvas edge, in
                    // the same way the bottom left cell is anchored to height.
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    // The lower halves start at height / 2, directly under the upper halves, and
                    // end at the bottom edge.
                    offsetY = (float) height / 2;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height / 2;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    // Tile 6, the lower right half, is built but not added here. The shared add
                    // after the if chain appends it, and every other numbered branch of this
                    // family ends the same way.
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 2) {
                    // Number 2 mirrors number 1 left to right. The thirds column moves to the
                    // right edge and comes first in the list, followed by the halves in the order
                    // top middle, top left, bottom middle, bottom left.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = (float) width - cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    // As in number 1, the lowest third is anchored to the canvas edge through
                    // height minus cellHeight.
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    offsetY = (float) height / 2;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = 0.0f;
                    offsetY = (float) height / 2;
                    tileWidth = cellWidth;
                    tileHeight = (float) height / 2;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 3) {
                    // Number 3 lays out rows instead of columns: three cells across the top, then
                    // two half-width tiles in the middle row and two in the bottom row, each a
                    // third of the height. For 900 by 600 the top cells are 300 by 200 and the
                    // lower tiles are 450 by 200.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    // Half of width, not a multiple of cellWidth, so the middle and bottom rows
                    // split evenly into two even though the top row uses thirds.
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = (float) width / 2;
                    offsetY = cellHeight;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = 0.0f;
                    offsetY = (float) height - cellHeight;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width / 2;
                    offsetY = (float) height - cellHeight;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 4) {
                    // Number 4 is number 3 flipped top to bottom. The three-cell row sits at the
                    // bottom and is listed first, the middle row keeps its place, and the two
                    // half-width tiles that close the list sit on the top edge.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    // The bottom row is anchored at height minus cellHeight, which is 400 for
                    // height 600, so it lines up with the canvas edge.
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = (float) width / 2;
                    offsetY = cellHeight;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    // Tiles 5 and 6 use the same half widths as the middle row but sit at y 0,
                    // which is what puts the three-cell row at the bottom in this arrangement.
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width / 2;
                    offsetY = 0.0f;
                    tileWidth = (float) width / 2;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 5) {
                    // Number 5 keeps full thirds on the top and bottom rows and spans the middle
                    // row with one tile as wide as the canvas. That gives seven tiles: three
                    // above, one band and three below.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    // The band uses the width field rather than three cells, so it reaches the
                    // right edge directly and does not depend on summing cell widths.
                    tileWidth = width;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = 0.0f;
                    // The bottom row repeats the top row's three x positions, 0, cellWidth and
                    // width minus cellWidth, placed against the bottom edge.
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 6) {
                    // Number 6 fills the top two rows with a three by two grid of equal cells and
                    // closes with a full-width strip along the bottom, which is the tile left for
                    // the shared add.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = (float) width - cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = 0.0f;
                    offsetY = (float) height - cellHeight;
                    // The closing strip is as wide as the canvas and one cell tall, placed flush
                    // with the bottom edge.
                    tileWidth = width;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 7) {
                    // Number 7 switches to quarters of width and halves of height. One full-height
                    // strip sits on the left, and a three by two grid to its right is listed top
                    // row first. For 800 by 600 the strip is 200 by 600 and each grid cell is 200
                    // by 300.
                    this.cellWidth = (float) width / 4;
                    this.cellHeight = (float) height / 2;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // tileHeight is the full canvas height, not cellHeight, so this first tile is
                    // as tall as the two grid rows beside it combined.
                    tileHeight = height;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    // Columns here are stepped by multiples of cellWidth instead of width minus
                    // cellWidth, so the last column ends at four cellWidths, which equals width up
                    // to float rounding.
                    offsetX = cellWidth * 2;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = cellWidth * 3;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth * 2;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = cellWidth * 3;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 8) {
                    // Number 8 uses a left column of three cells, a middle column spanning the
                    // full height, and a right column of three cells. They are listed left column
                    // top to bottom, then the middle, then the right column.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = 0.0f;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // The middle column uses the full height field, so it spans all three rows
                    // while both side columns are cut into thirds.
                    tileHeight = height;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = (float) width - cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 9) {
                    // Number 9 opens with a strip across the full width on top, then fills the
                    // lower two rows with a three by two grid. The grid is listed as the left
                    // column first, then the remaining cells of the middle row, then those of the
                    // bottom row.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    // The top strip spans the whole width and one third of the height. For 900 by
                    // 600 it is 900 by 200, leaving 400 below for the grid.
                    tileWidth = width;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = 0.0f;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = (float) width - cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 10) {
                    // Number 10 puts a full-height column on the right, listed first, and a two by
                    // three grid of cells in the left two thirds, listed row by row from the top.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // A full-height column at width minus cellWidth. For 900 by 600 it is 300 by
                    // 600 at x 600, leaving the left 600 for the cell grid.
                    tileHeight = height;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = 0.0f;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 11) {
                    // Number 11 is number 10 mirrored. The full-height column hugs the left edge,
                    // and the remaining two columns hold six cells listed top row, middle row,
                    // bottom row, each left to right.
                    this.cellWidth = (float) width / 3;
                    this.cellHeight = (float) height / 3;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // Full height against the left edge, so every remaining cell starts at x
                    // cellWidth or later.
                    tileHeight = height;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = (float) width - cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width - cellWidth;
                    offsetY = (float) height - cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 12) {
                    // Number 12 uses quarters of width and halves of height: a three by two grid
                    // in the left three quarters and a full-height column along the right edge.
                    // Tiles are listed top row, right column, bottom row.
                    this.cellWidth = (float) width / 4;
                    this.cellHeight = (float) height / 2;

                    tileIndex = 0;
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 1;
                    offsetX = cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 2;
                    // width / 2 equals two cellWidths, so this third cell starts right where the
                    // second ends. For width 800 that is x 400, with cells 200 wide.
                    offsetX = (float) width / 2;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 3;
                    offsetX = (float) width - cellWidth;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    // This right column uses full height and is added at index 3, between the top
                    // and bottom rows of the grid, so list order does not follow reading order.
                    tileHeight = height;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 4;
                    offsetX = 0.0f;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 5;
                    offsetX = cellWidth;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    this.tiles.add(tile);

                    tileIndex = 6;
                    offsetX = (float) width / 2;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                } else if (number == 13) {
                    // Honeycomb of seven hexagons; 866/1000 is the hexagon's height-to-width ratio.
                    this.cellHeight = ((float) height / 3);
                    // Width follows from height through the ratio given above, so the hexagon
                    // width does not depend on canvas width. For height 600, cellHeight is 200 and
                    // cellWidth is 200000 / 866, about 230.95.
                    this.cellWidth = 1000 * cellHeight / 866;
                    // Centres the middle column horizontally. For width 900 and the 230.95 hexagon
                    // width, startX is 450 minus 115.47, about 334.53, and it is shared by the
                    // top, centre and bottom hexagons.
                    float startX = ((float) width / 2) - (cellWidth / 2);
                    // A quarter of the hexagon width, about 57.74 in the example. The x offsets of
                    // the side hexagons are built from it.
                    float leftGapX = cellWidth / 4;
                    // Half a cell height, 100 in the example, used as the vertical stagger of the
                    // upper left hexagon.
                    float halfCellHeight = cellHeight / 2;

                    tileIndex = 0;
                    offsetX = startX;
                    offsetY = 0.0f;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    // Each hexagon is kept in its own local rather than in the tile field, because
                    // the side hexagons below read fields of the ones already built. type is set
                    // to 6 on every hexagon, and this is the only branch in the class that assigns
                    // type.
                    Tile topHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    topHex.type = 6;
                    this.tiles.add(topHex);

                    tileIndex = 1;
                    offsetX = startX;
                    offsetY = cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile centerHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    centerHex.type = 6;
                    this.tiles.add(centerHex);

                    tileIndex = 2;
                    offsetX = startX;
                    // Twice cellHeight puts the bottom hexagon directly under the centre one. With
                    // height 600 it sits at y 400 and ends at 600.
                    offsetY = 2 * cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile bottomHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    bottomHex.type = 6;
                    this.tiles.add(bottomHex);

                    tileIndex = 3;
                    // The upper left x is taken from topHex's height field minus three quarter
                    // widths, so its value depends on what Tile stores in that field. The side
                    // hexagons must therefore be built after topHex and in this order.
                    offsetX = topHex.height - 3 * leftGapX;
                    offsetY = halfCellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile upperLeftHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    upperLeftHex.type = 6;
                    this.tiles.add(upperLeftHex);

                    tileIndex = 4;
                    // Both offsets of the lower left hexagon come from upperLeftHex: its height
                    // field for x, and its width field plus one cell height for y. Reordering
                    // these blocks would change the geometry.
                    offsetX = upperLeftHex.height;
                    offsetY = upperLeftHex.width + cellHeight;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile lowerLeftHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    lowerLeftHex.type = 6;
                    this.tiles.add(lowerLeftHex);

                    tileIndex = 5;
                    // The upper right x starts from topHex's height field, adds a full hexagon
                    // width and removes a quarter width. Its y reuses upperLeftHex's width field.
                    offsetX = topHex.height + cellWidth - leftGapX;
                    offsetY = upperLeftHex.width;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile upperRightHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    upperRightHex.type = 6;
                    this.tiles.add(upperRightHex);

                    tileIndex = 6;
                    // The last hexagon takes x from upperRightHex's height field and y from
                    // lowerLeftHex's width field, so all four side hexagons are chained to tiles
                    // built before them.
                    offsetX = upperRightHex.height;
                    offsetY = lowerLeftHex.width;
                    tileWidth = cellWidth;
                    tileHeight = cellHeight;
                    Tile lowerRightHex = new Tile(offsetX, offsetY, tileWidth, tileHeight);
                    lowerRightHex.type = 6;
                    this.tiles.add(lowerRightHex);
                    // Returning here is required. The hexagons live in locals, so the tile field
                    // still holds whatever an earlier call left there, and falling through to the
                    // shared add would append that stale tile as an eighth entry.
                    return tiles;
                } else {
                    // Numbers outside 1 to 13 reach here with the list already cleared. Null, not
                    // an empty list, signals that the family has no such arrangement.
                    return null;
                }
                // Shared tail for numbers 1 to 12. Each of those branches builds its final tile
                // into the tile field without adding it, and this append brings the list to seven
                // entries.
                tiles.add(tile);
                return tiles;
        }
    }

    /**
     * Eight-tile family used by variant 0. Like the inline family, it clears the shared list
     * first, handles numbers 1 to 13, leaves the last tile of numbers 1 to 12 for the shared add
     * at the end, and returns null for any other number.
     */
    private ArrayList buildGrid(int number) {
        tiles.clear();

        // Number 1 has three equal cells on the top and bottom rows with two half-width tiles
        // between them. For 900 by 600, the top and bottom cells are 300 by 200 and the middle
        // pair is 450 by 200 at x 0 and 450.
        if (number == 1) {
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) width - cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 2;
            offsetY = cellHeight;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = 0.0f;
            offsetY = (float) height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = cellWidth;
            offsetY = (float) height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - cellWidth;
            offsetY = (float) height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 2) {
            // Numbers 2 to 5 and 7 to 11 size every tile from width and height directly and set
            // cellWidth and cellHeight to zero, so the fields hold zero afterwards instead of a
            // value left by an earlier layout.
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            tileIndex = 0;
            // Number 2 is a pinwheel of four quadrants. The top left quadrant splits into two
            // columns, the top right and bottom left into two rows each, and the bottom right into
            // two columns. For 900 by 600 the column tiles are 225 by 300 and the row tiles are
            // 450 by 150.
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 4;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 2;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = 0.0f;
            // height minus a quarter of height, 450 for height 600, anchors the lower row tile of
            // the bottom left quadrant to the canvas edge.
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width / 2;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            // The final column tile of the bottom right quadrant is anchored at width minus a
            // quarter, 675 for width 900, and is appended by the shared add.
            offsetX = (float) width - ((float) width / 4);
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 3) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 3 has left and right columns of three equal cells, with a middle column of
            // two half-height tiles. Tiles are listed left column, middle column, then right
            // column, each top to bottom.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = (float) height / 3;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 3;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 3;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width - ((float) width / 3);
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height / 3;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 4) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 4 stacks three bands. A top quarter of height holds a half-width tile and two
            // quarter-width tiles, a middle half of height is split into two halves, and a bottom
            // quarter holds two quarter-width tiles and a half-width tile. For 800 by 600 the
            // bands run y 0 to 150, 150 to 450 and 450 to 600.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            // Anchored at three quarters of the width, 600 for 800, so the two quarter-width tiles
            // fill the rest of the top band after the half-width tile.
            offsetX = (float) width - ((float) width / 4);
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 2;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width / 4;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width / 2;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 5) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 5 has quarter-width side columns around a half-width centre column of two
            // halves. The left column has two quarter-height cells above a half-height tile, the
            // right column has a half-height tile above two quarter-height cells, and both are
            // listed bottom up. For 800 by 600 the side columns are 200 wide and the centre tiles
            // are 400 by 300.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 4;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 4;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width - ((float) width / 4);
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width - ((float) width / 4);
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 4);
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 6) {
            // Number 6 splits the canvas into a left two thirds and a right third. cellWidth holds
            // the left part's width, 600 for width 900. That part has a two by two grid of 300 by
            // 150 cells on top and one 600 by 300 tile below, while the right third holds three
            // cells a third of the height tall.
            this.cellWidth = (float) width * 2 / 3;
            // This arrangement takes every height from the height field directly, so cellHeight is
            // zeroed rather than left with an earlier value.
            this.cellHeight = 0.0f;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            // Each cell is half of cellWidth, a third of the canvas width, so for width 900 the
            // two by two grid uses 300-wide cells.
            tileWidth = cellWidth / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth / 2;
            offsetY = 0.0f;
            tileWidth = cellWidth / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = (float) height / 4;
            tileWidth = cellWidth / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth / 2;
            offsetY = (float) height / 4;
            tileWidth = cellWidth / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            // The right third starts at width minus a third, 600 for 900, which is exactly where
            // the left two thirds end.
            offsetX = (float) width - ((float) width / 3);
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height / 3;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 7) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 7 is a plain grid of two columns and four rows, listed row by row. Each tile
            // is half the width and a quarter of the height.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 2;
            offsetY = (float) height / 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width / 2;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width / 2;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 8) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 8 is the transposed grid: four columns and two rows, listed along the top row
            // and then the bottom row. Each tile is a quarter of the width and half of the height.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 4;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width - ((float) width / 4);
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width / 4;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width / 2;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 4);
            offsetY = (float) height / 2;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 9) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 9 has a half-width tile covering the top two thirds on the left, a two by two
            // grid of quarter-width cells covering the top two thirds on the right, and a bottom
            // row of three equal thirds. For 900 by 600 the large tile is 450 by 400 and each
            // small cell is 225 by 200.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            // height / 3 * 2 evaluates left to right as (height / 3) * 2. For height 600 the large
            // tile therefore ends at 400, where the bottom row starts.
            tileHeight = (float) height / 3 * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) width - ((float) width / 4);
            offsetY = 0.0f;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 2;
            offsetY = (float) height / 3;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width - ((float) width / 4);
            offsetY = (float) height / 3;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width / 3;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 10) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 10 has a left column of three equal cells. In the right two thirds, one tile
            // spans the top half above a two by two grid of quarter-height cells.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = (float) height / 3;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 3;
            offsetY = 0.0f;
            // (width / 3) * 2 makes this upper tile span the whole right two thirds. For 900 by
            // 600 it is 600 by 300 at x 300.
            tileWidth = (float) width / 3 * 2;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 3;
            offsetY = (float) height / 2;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height / 2;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width / 3;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 11) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 11 has a top row of three equal cells. In the lower two thirds, one tall tile
            // covers the right half, and the left half is divided into a two by two grid of
            // quarter-width, third-height cells.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 3;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) width - ((float) width / 3);
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            // This tall tile starts at one third of the height and half the width. For 900 by 600
            // it is 450 by 400 at 450, 200.
            offsetX = (float) width / 2;
            offsetY = (float) height / 3;
            tileWidth = (float) width / 2;
            // Twice a third of the height makes this tile reach the bottom edge from its start at
            // one third. With height 600 it spans 200 to 600.
            tileHeight = 2 * ((float) height / 3);
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) height / 3;
            // Quarter-width cells fill only the left half under the top row, since the tall tile
            // in the right half starts at width / 2.
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width / 4;
            offsetY = (float) height / 3;
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = 0.0f;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width / 4;
            offsetY = (float) height - ((float) height / 3);
            tileWidth = (float) width / 4;
            tileHeight = (float) height / 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 12) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;

            // Number 12 sizes its two left tiles from width rather than height. Each is two thirds
            // of the width wide and three eighths of the width tall, so for 800 by 600 both are
            // about 533 by 300, the first at y 0 and the second at y 300. The bottom row cells and
            // the right column of four quarter-height cells use height as usual.
            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 3 * 2;
            tileHeight = ((float) width / 4) * 3 / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            // cellHeight is set only after tile 0, which repeats the same quarter-of-width value
            // inline. Tile 1 needs it already assigned, so this line must stay between the two.
            this.cellHeight = ((float) width / 4);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = cellHeight * 3 / 2;
            tileWidth = (float) width / 3 * 2;
            tileHeight = cellHeight * 3 / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            // The bottom row starts at three quarters of the height, 450 for 600, and its two
            // cells each take a third of the width.
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 3;
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width - ((float) width / 3);
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height / 4;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height / 2;
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = (float) width - ((float) width / 3);
            offsetY = (float) height - ((float) height / 4);
            tileWidth = (float) width / 3;
            tileHeight = (float) height / 4;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 13) {
            // Number 13 builds each quadrant twice. Two tiles share the same half-width,
            // half-height rectangle and differ only in the code passed to setStyle, giving eight
            // tiles in four stacked pairs.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            // setStyle receives consecutive codes from 172 to 179 in list order, so within this
            // class the two tiles of a quadrant differ only by style.
            tile.setStyle(172);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(173);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(174);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(175);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(176);
            this.tiles.add(tile);

            tileIndex = 5;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(177);
            this.tiles.add(tile);

            tileIndex = 6;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(178);
            this.tiles.add(tile);

            tileIndex = 7;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(179);
            this.tiles.add(tile);
            // All eight tiles are already in the list, and the tile field still references the
            // last one. This early return keeps the shared add below from appending that tile a
            // second time.
            return tiles;
        } else {
            // Unknown numbers return null with the list already emptied by the clear at the top.
            return null;
        }
        // Shared tail for numbers 1 to 12, which each build their eighth tile without adding it.
        tiles.add(tile);
        return tiles;
    }

    /**
     * Five-tile family used by variant 1, covering numbers 1 to 24. Each branch adds four tiles
     * and leaves the fifth in the tile field for the add at the end. From number 13 on, several
     * arrangements place tiles that overlap others, and they call setStyle or setFixed on them.
     */
    private ArrayList buildSplitGrid(int number) {
        tiles.clear();

        // Number 1 puts a two by two grid of half-width, third-height cells over a full-width
        // strip. For 900 by 600 the cells are 450 by 200.
        if (number == 1) {
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            // The strip begins at twice cellHeight and spans the full width. For 900 by 600 it is
            // 900 by 200 at y 400.
            offsetY = cellHeight * 2;
            tileWidth = width;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 2) {
            // Number 2 has two cells across the top left, one large two-thirds by two-thirds tile
            // beneath them, and a right column split into two halves. For 900 by 600 the large
            // tile is 600 by 400 at y 200 and the right halves are 300 by 300.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = (float) width / 3 * 2;
            tileHeight = (float) cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) cellWidth * 2;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            // The right column uses halves of the height instead of cellHeight, so its split does
            // not line up with the thirds on the left.
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) cellWidth * 2;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 3) {
            // Number 3 has a large tile two cells wide and two cells tall in the top left, two
            // single cells stacked on its right, and a bottom row of two half-width tiles.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) cellWidth * 2;
            tileHeight = (float) cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) cellWidth * 2;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) cellWidth * 2;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight * 2;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) width / 2;
            offsetY = cellHeight * 2;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 4) {
            // Number 4 has a left third split into two halves, a large two by two cell tile in the
            // upper right, and two single cells under it. For 900 by 600 the large tile is 600 by
            // 400 at x 300.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = (float) cellWidth * 2;
            tileHeight = (float) cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = (float) cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) cellWidth * 2;
            offsetY = (float) cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 5) {
            // Number 5 has two half-width tiles across the top third, two single cells stacked on
            // the left below them, and a large two by two cell tile filling the lower right.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) width / 2;
            offsetY = 0.0f;
            tileWidth = (float) width / 2;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 6) {
            // Number 6 splits the left half into two rows and the right half into three.
            // cellHeight is a third of the height and is used only by the right column.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = (float) cellWidth;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 7) {
            // Number 7 mirrors number 6. The two halves sit in the right column and are listed
            // first, and the three thirds fill the left column.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) cellWidth;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = (float) height / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = (float) cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 8) {
            // Number 8 puts two halves across the top and three thirds across the bottom.
            // cellHeight is half the height here, so both rows are equally tall.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 3;
            offsetY = cellHeight;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            // width / 3 * 2 evaluates as (width / 3) * 2, which is 600 for width 900, placing the
            // last third directly after the preceding tile.
            offsetX = (float) width / 3 * 2;
            offsetY = cellHeight;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 9) {
            // Number 9 is number 8 flipped vertically. The bottom pair is listed first at indices
            // 0 and 1, and the three thirds across the top come after it.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = (float) width / 3;
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 2 * ((float) width / 3);
            offsetY = 0.0f;
            tileWidth = (float) width / 3;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 10) {
            // Number 10 has one tile covering the full height of the left half and a right column
            // of four quarter-height cells. For 800 by 600 the cells are 400 by 150.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 4;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            // The left tile takes the full height, so the four quarter-height cells of the right
            // column together match it.
            tileHeight = height;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            // height minus cellHeight anchors the bottom cell to the canvas edge, at 450 for
            // height 600.
            offsetY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 11) {
            // Number 11 mirrors number 10. The four quarter-height cells fill the left column
            // first, and the full-height tile on the right is the one left for the shared add.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 4;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = (float) height / 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            // The full-height right tile is the one left in the tile field for the shared add.
            tileHeight = height;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 12) {
            // Number 12 has a left half holding a one-third cell above a two-thirds tile, and a
            // right half of three equal cells. For 900 by 600 the left tiles are 450 by 200 and
            // 450 by 400.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            // Twice cellHeight makes the lower left tile reach the bottom. For height 600 it spans
            // y 200 to 600.
            tileHeight = 2 * cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
        } else if (number == 13) {
            // Number 13 covers the canvas with four equal quadrants and then lays a fifth tile
            // over the centre. The fifth tile is four fifths of each dimension, so for 900 by 600
            // it is 720 by 480 at offset 90, 60.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            // Size is computed before the offsets because the offsets are derived from it. Taking
            // half of the space left over on each axis centres the tile.
            tileWidth = (float) width / 5 * 4;
            tileHeight = (float) height / 5 * 4;
            offsetX = ((float) width - tileWidth) / 2;
            offsetY = ((float) height - tileHeight) / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            // This overlay is marked fixed and given style 2, unlike the four quadrants, which
            // this branch neither fixes nor styles.
            tile.setFixed();
            tile.setStyle(2);
        } else if (number == 14) {
            // Number 14 repeats the four quadrants with a centred overlay half as wide and half as
            // tall, 450 by 300 at 225, 150 for a 900 by 600 canvas. Unlike number 13, the overlay
            // is styled but not marked fixed.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            tileWidth = (float) width / 2;
            tileHeight = (float) height / 2;
            offsetX = ((float) width - tileWidth) / 2;
            offsetY = ((float) height - tileHeight) / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
        } else if (number == 15) {
            // Number 15 uses the same quadrants with a three-fifths overlay, 540 by 360 at 180,
            // 120 for 900 by 600, styled with code 3.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            tileWidth = (float) width / 5 * 3;
            tileHeight = (float) height / 5 * 3;
            offsetX = ((float) width - tileWidth) / 2;
            offsetY = ((float) height - tileHeight) / 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(3);
        } else if (number == 16) {
            // Number 16 builds five overlapping pieces on a thirds grid: a full-width top strip, a
            // full-height right column, a full-width bottom strip, a full-height left column and
            // the centre cell. Each piece gets its own style code from 123 to 127.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = width;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            // The two strips and the two columns overlap at all four corners, so each corner cell
            // is covered by two tiles.
            tile.setStyle(123);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth * 2;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = height;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(124);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight * 2;
            tileWidth = width;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(125);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = height;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(126);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(127);
        } else if (number == 17) {
            // Number 17 marks every tile fixed. It places a two by two cell tile at the top left,
            // a single cell at the top right, a two by two cell tile starting one cell in from
            // each edge, a single cell at the bottom left, and the centre cell, which both large
            // tiles also cover. The four outer tiles share style 7 and the centre tile gets 146.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setFixed();
            tile.setStyle(7);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) cellWidth * 2;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setFixed();
            tile.setStyle(7);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) cellWidth;
            offsetY = cellHeight;
            tileWidth = (float) cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setFixed();
            tile.setStyle(7);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setFixed();
            tile.setStyle(7);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setFixed();
            tile.setStyle(146);
        } else if (number == 18) {
            // Number 18 mirrors number 17 left to right. It has single cells at the top left and
            // bottom right, large tiles at the top right and bottom left, and the fixed centre
            // cell last with style 147.
            this.cellWidth = (float) width / 3;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = (float) cellWidth;
            offsetY = 0.0f;
            tileWidth = (float) cellWidth * 2;
            tileHeight = (float) cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = (float) cellWidth * 2;
            offsetY = (float) cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = (float) cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(147);
            tile.setFixed();
        } else if (number == 19) {
            // Number 19 lists the quadrants clockwise from the top left, styling the first three
            // with 4 and the bottom left with 7. It then adds a tile covering the whole canvas
            // with style 128, and every tile in this arrangement is fixed.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            tile.setFixed();
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = width;
            tileHeight = height;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            // The last tile covers the whole canvas from 0, 0, so it lies over all four quadrants
            // added before it.
            tile.setStyle(128);
            tile.setFixed();
        } else if (number == 20) {
            // Number 20 lists the four quadrants clockwise with style 4 and no fixed flag, then
            // switches to quarter cells for a centred overlay.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(4);
            this.tiles.add(tile);

            // cellWidth and cellHeight are reassigned partway through the branch, so after the
            // call they hold quarters, not the halves used by the quadrants.
            this.cellWidth = (float) width / 4;
            this.cellHeight = (float) height / 4;

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            // Two quarter cells each way make the overlay half the canvas in both dimensions,
            // starting one quarter in from the top left. For 900 by 600 that is 450 by 300 at 225,
            // 150.
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(129);
        } else if (number == 21) {
            // Number 21 works on a four by four grid of quarter cells and lays five overlapping
            // rectangles in a pinwheel. They are three by two at the top left, two by three at the
            // top right, three by two at the bottom right, two by three at the bottom left, and a
            // two by two block in the centre, styled 130 to 134.
            this.cellWidth = (float) width / 4;
            this.cellHeight = (float) height / 4;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            // Three cells wide and two tall from the top left corner. For 800 by 600 a cell is 200
            // by 150, so this tile is 600 by 300.
            tileWidth = cellWidth * 3;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(130);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth * 2;
            offsetY = 0.0f;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(131);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth * 3;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(132);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 3;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(133);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(134);
        } else if (number == 22) {
            // Number 22 divides width into twelfths and height into halves, so for width 1200 a
            // twelfth is 100. The bottom row is listed right to left, with spans starting at 8, 3
            // and 0 twelfths and widths of 4, 6 and 4, so neighbouring spans overlap.
            this.cellWidth = (float) width / 12;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            // The first top span is seven twelfths wide and the second is six twelfths starting at
            // six, so the two overlap by one twelfth in the middle of the row.
            tileWidth = cellWidth * 7;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(135);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth * 6;
            offsetY = 0.0f;
            tileWidth = cellWidth * 6;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(136);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = cellWidth * 8;
            offsetY = cellHeight;
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(137);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth * 3;
            offsetY = cellHeight;
            tileWidth = cellWidth * 6;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(138);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(139);
        } else if (number == 23) {
            // Number 23 uses twelfths of width and thirds of height. The top row has a
            // five-twelfths span and an eight-twelfths span starting at four, the middle is a
            // full-width band, and the bottom row has spans from 7 to 12 and from 0 to 8, each
            // with its own style code.
            this.cellWidth = (float) width / 12;
            this.cellHeight = (float) height / 3;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth * 5;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(140);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth * 4;
            offsetY = 0.0f;
            tileWidth = cellWidth * 8;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(141);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            // The middle band spans the full width and uses style 7, the same code that some tiles
            // of numbers 17 to 19 receive.
            tileWidth = width;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(7);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth * 7;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth * 5;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(143);
            this.tiles.add(tile);

            tileIndex = 4;
            offsetX = 0.0f;
            offsetY = cellHeight * 2;
            tileWidth = cellWidth * 8;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(144);
        } else if (number == 24) {
            // Number 24 is the four quadrants plus a centred overlay measured in sevenths. The
            // overlay is four sevenths of each dimension, so for a 700 by 700 canvas it is 400 by
            // 400 at 150, 150, with style 145.
            this.cellWidth = (float) width / 2;
            this.cellHeight = (float) height / 2;

            tileIndex = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 2;
            offsetX = 0.0f;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            this.tiles.add(tile);

            tileIndex = 4;
            // These assignments omit this. but write the same inherited fields, leaving cellWidth
            // and cellHeight at sevenths after the call.
            cellWidth = ((float) width / 7);
            cellHeight = ((float) height / 7);
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight * 4;
            // Each offset is the canvas centre minus half the overlay size, so these lines must
            // follow the size assignments above.
            offsetX = ((float) width / 2) - (tileWidth / 2);
            offsetY = ((float) height / 2) - (tileHeight / 2);
            tile = new Tile(offsetX, offsetY, tileWidth, tileHeight);
            tile.setStyle(145);
        } else {
            // Numbers beyond 24, and zero or negative numbers, return null with the list already
            // emptied.
            return null;
        }
        // Shared tail for every numbered branch of this family. It appends the fifth tile left in
        // the tile field, completing the five-tile list that is then returned.
        tiles.add(tile);
        return tiles;
    }
}
