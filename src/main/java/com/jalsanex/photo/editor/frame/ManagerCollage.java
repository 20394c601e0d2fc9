package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.editor.ImageUtils;
import app.editor.Tile;
import app.editor.TilePattern;

/**
 * The photo cells of a collage or of a frame. Cells follow a TilePattern (tilePattern, pattern
 * currentStyle) inside collageWidth x collageHeight; each cell is an ImageView with a gap
 * ("space") around it and rounded corners ("corner"). Cells live in the border view
 * (getViewBorder) over a background image view, so a save can capture the background and the
 * cells apart. A tap on a cell selects it (selectedImage): an empty cell opens the image picker,
 * a filled one shows the bottom tools for it.
 */
public class ManagerCollage extends FrameLayout {
    public float collageWidth;
    public float collageHeight;
    public int currentStyle = 1;
    public TilePattern tilePattern;
    public ImageView selectedImage;
    public PhotoEditorActivity host;
    public ArrayList<String> imagePaths;
    /** TilePattern family: 1 nine-tile, 2 six-tile, other two-tile layouts. */
    public int tileType;
    /** Photo cells wanted (a frame category's collage_num): 1 is one cell over the whole frame. */
    public int cellCount;
    public final List<ImageView> cells = new ArrayList<>();

    private final FrameLayout viewBorder;
    private final ImageView background;
    private int corner = 0;
    private int space = 10;
    private boolean borderShown = false;

    public ManagerCollage(Context context) {
        this(context, null);
    }

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewBorder = new FrameLayout(context);
        addView(viewBorder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets up the collage for host: a square of size unless a size is already known, the photos
     * (may be null for an empty frame), and the pattern of the given family.
     */
    public void init(PhotoEditorActivity activity, int size, ArrayList<String> paths, int count, int pattern, int type, PhotoEditorActivity host) {
        this.host = host;
        this.imagePaths = paths;
        this.tileType = type;
        this.cellCount = count;
        if (collageWidth <= 0 || collageHeight <= 0) {
            collageWidth = size;
            collageHeight = size;
        }
        tilePattern = new TilePattern(collageWidth, collageHeight, type);
        final int style = pattern > 0 ? pattern : 1;
        // Collage mode sets up from the editor's background task: the cells are built on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyStyle(style);
        } else {
            post(() -> applyStyle(style));
        }
    }

    public void buildCollage(PhotoEditorActivity activity, int size, ArrayList<String> paths, int count, int pattern, int type, PhotoEditorActivity host) {
        init(activity, size, paths, count, pattern, type, host);
    }

    public void createCollage(PhotoEditorActivity activity, int size, ArrayList<String> paths, int count, int pattern, int type, PhotoEditorActivity host) {
        init(activity, size, paths, count, pattern, type, host);
    }

    /** Rebuilds the cells for pattern, keeping the photos already placed in cells that remain. */
    public void applyGrid(int count, int pattern) {
        cellCount = count;
        applyStyle(pattern);
    }

    /** Lays out the cells of pattern (pattern 1 if the family has no such pattern). */
    public void applyStyle(int pattern) {
        if (tilePattern == null) {
            tilePattern = new TilePattern(collageWidth, collageHeight, tileType);
        }
        ArrayList tiles = tilePattern.layoutTiles(pattern);
        if (tiles == null || tiles.isEmpty()) {
            pattern = 1;
            tiles = tilePattern.layoutTiles(pattern);
        }
        currentStyle = pattern;
        if (cellCount == 1 && tiles != null) {
            // One window: the one photo fills the frame, which shows it through its window.
            tiles.clear();
            tiles.add(new Tile(0, 0, collageWidth, collageHeight));
        }
        List<Bitmap> kept = new ArrayList<>();
        for (ImageView cell : cells) {
            kept.add(cell.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) cell.getDrawable()).getBitmap() : null);
        }
        viewBorder.removeAllViews();
        cells.clear();
        selectedImage = null;
        if (tiles == null) {
            return;
        }
        for (int i = 0; i < tiles.size(); i++) {
            final ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundColor(0x33FFFFFF);
            cell.setClipToOutline(true);
            Bitmap bitmap = i < kept.size() ? kept.get(i) : null;
            if (bitmap == null && imagePaths != null && !imagePaths.isEmpty()) {
                bitmap = loadBitmap(imagePaths.get(i % imagePaths.size()));
            }
            cell.setImageBitmap(bitmap);
            cell.setOnClickListener(v -> onCellClick(cell));
            cells.add(cell);
            viewBorder.addView(cell);
        }
        layoutCells();
    }

    private void onCellClick(ImageView cell) {
        setCollageItemContainerIsSelected(cell);
        showBorder(true);
        if (host == null) {
            return;
        }
        // setImageBitmap(null) leaves a BitmapDrawable without a bitmap: the cell is still empty.
        if (!(cell.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) cell.getDrawable()).getBitmap() == null) {
            host.openImagePicker();
        } else if (host.bottomTools != null) {
            host.bottomTools.show(2);
        }
    }

    /** Places every cell on its tile, inset by the space, with the current corner radius. */
    private void layoutCells() {
        ArrayList tiles = tilePattern == null ? null : tilePattern.tiles;
        if (tiles == null) {
            return;
        }
        float gap = space * Math.min(collageWidth, collageHeight) / 1000f;
        for (int i = 0; i < cells.size() && i < tiles.size(); i++) {
            Tile tile = (Tile) tiles.get(i);
            ImageView cell = cells.get(i);
            int w = Math.max(1, (int) (tile.width - 2 * gap));
            int h = Math.max(1, (int) (tile.height - 2 * gap));
            LayoutParams params = new LayoutParams(w, h);
            params.leftMargin = (int) (tile.x + gap);
            params.topMargin = (int) (tile.y + gap);
            cell.setLayoutParams(params);
            final float radius = corner / 100f * Math.min(w, h) / 2f;
            cell.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            cell.invalidateOutline();
            cell.setForeground(borderShown && cell == selectedImage ? selectionFrame(radius) : null);
        }
    }

    private GradientDrawable selectionFrame(float radius) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.RED);
        frame.setCornerRadius(radius);
        return frame;
    }

    public void refresh() {
        layoutCells();
        requestLayout();
        invalidate();
    }

    /** Selects the cell at index (no selection if there is none). */
    public void selectImage(int index) {
        setCollageItemContainerIsSelected(index >= 0 && index < cells.size() ? cells.get(index) : null);
    }

    public void setCollageItemContainerIsSelected(Object cell) {
        selectedImage = cell instanceof ImageView && cells.contains(cell) ? (ImageView) cell : null;
        layoutCells();
    }

    public void showBorder(boolean show) {
        borderShown = show;
        layoutCells();
    }

    public int getCorner() {
        return corner;
    }

    public int getSpace() {
        return space;
    }

    public int getMaxProgressCorner() {
        return 100;
    }

    public int getMaxProgressSpace() {
        return 100;
    }

    public void setCorner(int corner) {
        this.corner = corner;
        layoutCells();
    }

    public void setSpace(int space) {
        this.space = space;
        layoutCells();
    }

    /** Size of the cells against the background: 1 is the full collage. */
    public void setCollageScale(float scale) {
        viewBorder.setScaleX(scale);
        viewBorder.setScaleY(scale);
    }

    public FrameLayout getViewBorder() {
        return viewBorder;
    }

    public void setBackgroundBitmapCollage(Bitmap bitmap) {
        background.setImageBitmap(bitmap);
    }

    public void setBackgroundColorCollage(int color) {
        background.setImageDrawable(new ColorDrawable(color));
    }

    /** Decodes a photo at about twice the collage size, turned upright from its EXIF data. */
    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float target = Math.max(1f, 2 * Math.max(collageWidth, collageHeight));
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : ImageUtils.rotateByExif(bitmap, path);
    }
}
