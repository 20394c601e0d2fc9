/*
 * Draws a collage and handles touches on it. Pictures are kept as drawables in the order they were
 * added. rebuild turns the current layout into areas for the view's size and pairs area i with
 * grid i's old picture and edits, or else with piece i. Changing the layout, padding, radius or
 * size calls rebuild, which also clears the selection. A touch down selects the grid whose area
 * holds the point and reports it, moves then shift that grid's image, and onMeasure fits the view
 * to the aspect ratio.
 */
package grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ratio.AspectRatio;

/**
 * The collage: pieces (QueShotGrid) laid out by a QueShotLayout over the view's background, with
 * optional area outlines and stickers on top. A tap selects the piece under the finger
 * (handlingGrid) and dragging moves its image, when touch is enabled. Background mode: 0 colour,
 * 1 drawable, 2 solid drawable.
 */
public class QueShotView extends View {
    /**
     * May be null; then rebuild makes no grids and nothing but stickers is drawn.
     */
    public QueShotLayout queShotLayout;
    /**
     * Rebuilt by rebuild: grid i belongs to area i of the layout.
     */
    public final List<QueShotGrid> grids = new ArrayList<>();
    /**
     * Only as many pieces as the layout has areas are shown; areas beyond the pieces get no
     * picture.
     */
    public final List<Drawable> pieces = new ArrayList<>();
    public final List<Drawable> stickers = new ArrayList<>();
    /** The photos as they were added, for previews. */
    public final List<Bitmap> pieceBitmaps = new ArrayList<>();
    public QueShotGrid handlingGrid;
    /** The sticker being edited (none: null). */
    public Drawable handlingSticker;
    /** A locked collage keeps its layout: pieces can still be selected and moved. */
    public boolean locked = true;
    /** Told when a tap selects a piece or leaves none selected. */
    public OnPieceSelectedListener onPieceSelectedListener;
    public boolean touchEnable = true;
    public boolean selectionEnabled = true;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    /**
     * Copied into every layout that is set, replacing that layout's own padding and radian.
     */
    public float collagePadding;
    public float collageRadian;
    public AspectRatio aspectRatio;
    /**
     * Only stored and returned here.
     */
    public int backgroundResourceMode;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Position of the last event handled, so each move shifts the image by the change since the
     * previous event.
     */
    private float lastX, lastY;

    public interface OnPieceSelectedListener {
        void onPieceSelected(QueShotGrid grid);
    }

    public QueShotView(Context context) {
        this(context, null);
    }

    public QueShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    public void setQueShotLayout(QueShotLayout layout) {
        this.queShotLayout = layout;
        if (layout != null) {
            layout.padding = collagePadding;
            layout.radian = collageRadian;
        }
        rebuild();
    }

    /** Swaps in another layout: the pieces stay and fill its areas in order. */
    public void updateLayout(QueShotLayout layout) {
        setQueShotLayout(layout);
    }

    public QueShotLayout getQueShotLayout() {
        return queShotLayout;
    }

    public void addPiece(Bitmap bitmap) {
        pieces.add(new BitmapDrawable(getResources(), bitmap));
        pieceBitmaps.add(bitmap);
        rebuild();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            pieces.add(new BitmapDrawable(getResources(), bitmap));
            pieceBitmaps.add(bitmap);
        }
        rebuild();
    }

    public List<QueShotGrid> getQueShotGrids() {
        return grids;
    }

    /** The selected piece. */
    public QueShotGrid getQueShotGrid() {
        return handlingGrid;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        if (!enabled) {
            handlingGrid = null;
            invalidate();
        }
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean need) {
        needDrawOuterLine = need;
        invalidate();
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
        invalidate();
    }

    public void setCollagePadding(float padding) {
        // Setting the same layout again puts the new padding into it and rebuilds, keeping each
        // grid's picture and edits.
        collagePadding = padding;
        setQueShotLayout(queShotLayout);
    }

    public float getCollagePadding() {
        return collagePadding;
    }

    public void setCollageRadian(float radian) {
        collageRadian = radian;
        setQueShotLayout(queShotLayout);
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public List<Drawable> getStickers() {
        return stickers;
    }

    /** Adds a sticker in the middle of the collage; it becomes the handled sticker. */
    public void addSticker(Drawable sticker) {
        // A drawable with no intrinsic size (reported as -1) gets a quarter of the view in that
        // dimension: on a 1080x1080 view, a 200 by -1 sticker gets 200x270 bounds at (440, 405).
        int w = sticker.getIntrinsicWidth() > 0 ? sticker.getIntrinsicWidth() : getWidth() / 4;
        int h = sticker.getIntrinsicHeight() > 0 ? sticker.getIntrinsicHeight() : getHeight() / 4;
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        sticker.setBounds(left, top, left + w, top + h);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /** Puts the bitmap in the selected piece. */
    public void updateBitmap(Bitmap bitmap) {
        if (handlingGrid != null) {
            // setDrawable refits the new picture to the area, dropping earlier moves; later
            // rebuilds keep this picture, because an old grid's drawable wins over pieces.
            handlingGrid.setDrawable(new BitmapDrawable(getResources(), bitmap));
            invalidate();
        }
    }

    public void setHandlingSticker(Drawable sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Places the pieces in the layout's areas, in order. A piece keeps its current picture and the
     * edits made to it since it was fitted to its old area (flip, rotate, move).
     */
    public void rebuild() {
        List<QueShotGrid> old = new ArrayList<>(grids);
        grids.clear();
        handlingGrid = null;
        // At zero size, before the first layout pass, grids stay empty; onSizeChanged calls
        // rebuild again once the size is known.
        if (queShotLayout != null && getWidth() > 0 && getHeight() > 0) {
            List<QueShotLayout.Area> areas = queShotLayout.areas(getWidth(), getHeight());
            for (int i = 0; i < areas.size(); i++) {
                // An old grid is reused only at the same index and only if it has a picture;
                // otherwise piece i is used, so a piece added later fills an empty area.
                QueShotGrid was = i < old.size() && old.get(i).drawable != null ? old.get(i) : null;
                QueShotGrid grid = new QueShotGrid(was != null ? was.drawable : i < pieces.size() ? pieces.get(i) : null, areas.get(i));
                if (was != null) {
                    // edits = fit(old area)^-1 x matrix, applied again after the fit to the new area
                    Matrix edits = new Matrix();
                    // Inverting a fresh fit to the old area and pre-concatenating the old matrix
                    // leaves the edits in picture coordinates; pre-concatenating them onto the new
                    // fit applies them to the picture before it is fitted. With no edits, the old
                    // matrix equals the fresh fit, the edits are the identity, and the grid is
                    // just fitted to its new area.
                    new QueShotGrid(was.drawable, was.area).matrix.invert(edits);
                    edits.preConcat(was.matrix);
                    grid.matrix.preConcat(edits);
                    grid.refresh();
                }
                grids.add(grid);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuild();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a ratio with a positive width changes the size, and 10 by 10 leaves it as measured.
        // The width is kept and the height derived; if that is too tall, the height is capped and
        // the width derived. A 1080x1500 measure with 4:5 gives 1080x1350; with 9:16, 1920 exceeds
        // 1500, so the result is 843x1500 after integer division.
        if (aspectRatio != null && aspectRatio.getWidth() > 0 && !(aspectRatio.getWidth() == 10 && aspectRatio.getHeight() == 10)) {
            int w = getMeasuredWidth();
            int h = w * aspectRatio.getHeight() / aspectRatio.getWidth();
            if (h > getMeasuredHeight() && getMeasuredHeight() > 0) {
                h = getMeasuredHeight();
                w = h * aspectRatio.getWidth() / aspectRatio.getHeight();
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order: pictures, area outlines, outer border, selection outline, and stickers
        // last, so stickers sit above everything.
        for (QueShotGrid grid : grids) {
            grid.draw(canvas);
            if (needDrawLine) {
                canvas.drawRect(grid.area.getAreaRect(), linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), linePaint);
        }
        // The selection is outlined with the same paint as the area lines, so it shows even when
        // needDrawLine is off.
        if (handlingGrid != null) {
            canvas.drawRect(handlingGrid.area.getAreaRect(), linePaint);
        }
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled takes no part in the gesture, so the events go elsewhere.
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (selectionEnabled) {
                    handlingGrid = null;
                    // There is no break: where areas overlap, the last matching grid in list order
                    // is selected. A tap outside every area leaves null, and the listener is told
                    // null.
                    for (QueShotGrid grid : grids) {
                        if (grid.area.getAreaRect().contains(lastX, lastY)) {
                            handlingGrid = grid;
                        }
                    }
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(handlingGrid);
                    }
                    invalidate();
                }
                // Returning true on down is what makes this view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingGrid != null) {
                    // Uses the first pointer's coordinates only, shifting by the change since the
                    // last down or move.
                    handlingGrid.translate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
