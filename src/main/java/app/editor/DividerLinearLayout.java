/*
 * LinearLayout that draws a divider drawable between visible children, taking divider,
 * showDividers and dividerPadding from a themed style. Space is reserved during measurement by
 * overwriting the top margin (vertical) or left margin (horizontal) of each child that follows a
 * divider with the divider's size. onDraw then paints the divider into that gap, which starts at
 * the child's edge minus the margin. shouldDrawDividerAt decides each index for both passes, so
 * measuring and drawing agree.
 */
package app.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsanex.photo.editor.R;

public final class DividerLinearLayout extends LinearLayout {
    /**
     * The constructor reads the TypedArray by position in this array: 0 divider, 1 showDividers, 2
     * dividerPadding.
     */
    public static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };

    public Drawable divider;
    public int showDividers;
    public int dividerWidth;
    public int dividerHeight;
    public int dividerPadding;

    public DividerLinearLayout(Context context) {
        super(context);

        // No AttributeSet is passed, so the values come only from the style that the theme's
        // vpiTabPageIndicatorStyle attribute points to.
        final TypedArray typedArray = context.obtainStyledAttributes(
                null,
                DIVIDER_ATTRS,
                R.attr.vpiTabPageIndicatorStyle,
                0
        );

        // Routed through setDividerDrawable so that dividerWidth, dividerHeight and the draw flag
        // follow the drawable.
        setDividerDrawable(typedArray.getDrawable(0));
        dividerPadding = typedArray.getDimensionPixelSize(2, 0);
        // A missing value gives 0, which lacks bit 0x2, so no dividers are drawn at all.
        showDividers = typedArray.getInteger(1, 0);
        typedArray.recycle();

    }

    /**
     * Dividers are painted before super.onDraw; the children draw later in dispatchDraw, on top of
     * them.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        final Drawable localDivider = divider;
        int count;
        int drawablePadding;
        if (localDivider != null) {
            if (getOrientation() == VERTICAL) {
                count = getChildCount();
                drawablePadding = 0;
                while (drawablePadding < count) {
                    final View child = getChildAt(drawablePadding);

                    // The strip fills the gap reserved above the child. For example, child top 120
                    // with topMargin 4 (the divider height) gives y 116 to 120, inset horizontally
                    // by padding plus dividerPadding.
                    if (child != null && child.getVisibility() != GONE && shouldDrawDividerAt(drawablePadding)) {
                        final int top = child.getTop();
                        final int bottom = top - ((LinearLayout.LayoutParams) child.getLayoutParams()).topMargin;
                        localDivider.setBounds(getPaddingLeft() + dividerPadding, bottom, getWidth() - getPaddingRight() - dividerPadding, bottom + dividerHeight);
                        localDivider.draw(canvas);
                    }

                    drawablePadding++;
                }

                if (shouldDrawDividerAt(count)) {
                    final View child = getChildAt(count - 1);
                    final int bottom;
                    if (child == null) {
                        bottom = getHeight() - getPaddingBottom() - dividerHeight;
                    } else {
                        bottom = child.getBottom();
                    }
                    localDivider.setBounds(0, 0, 0, 0);
                    localDivider.draw(canvas);
                }
            } else {
                count = getChildCount();
                drawablePadding = 0;
                int left;
                int right;
                while (drawablePadding < count) {
                    final View child = getChildAt(drawablePadding);

                    if (child != null && child.getVisibility() != GONE && shouldDrawDividerAt(drawablePadding)) {
                        // Left edge of the gap reserved before the child: left 60 with leftMargin
                        // 2 draws from x 58.
                        left = child.getLeft() - ((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin;
                        drawDividerAt(canvas, left);
                    }
                    drawablePadding++;
                }

                if (shouldDrawDividerAt(count)) {
                    final View child = getChildAt(count - 1);
                    if (child == null) {
                        right = getWidth() - getPaddingRight() - dividerWidth;
                    } else {
                        right = child.getRight();
                    }

                    drawDividerAt(canvas, right);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * The layout's own margin for these children is replaced, not added to, whenever a divider
     * precedes them. This has to happen before super measures the child so the gap counts in the
     * layout.
     */
    @Override
    public final void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        int orientation = getOrientation();
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();

        if (shouldDrawDividerAt(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        int count = getChildCount();

        if (index == count - 1 && shouldDrawDividerAt(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }

        super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
        );
    }

    /**
     * Returns early for the same instance to avoid a needless relayout. A ViewGroup does not call
     * onDraw while willNotDraw is set, so the flag is cleared only when there is a drawable to
     * paint. requestLayout is needed because the margins reserved in measureChildWithMargins
     * depend on the divider size.
     */
    @Override
    public final void setDividerDrawable(final Drawable drawable) {
        if (drawable == divider) {
            return;
        }
        divider = drawable;

        if (drawable != null) {
            dividerWidth = drawable.getIntrinsicWidth();
            dividerHeight = drawable.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }

        setWillNotDraw(drawable == null);
        requestLayout();
    }

    /**
     * Draws a vertical strip dividerWidth wide from the given x, spanning the height inside
     * padding and dividerPadding. For example, height 100, no padding and dividerPadding 10 give y
     * 10 to 90.
     */
    public final void drawDividerAt(Canvas canvas, final int left) {
        final int top = getPaddingTop() + dividerPadding;
        final int right = left + dividerWidth;
        final int bottom = getHeight() - getPaddingBottom() - dividerPadding;
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * True only for an index strictly between 0 and count, with the 0x2 middle flag set, and with
     * at least one visible child before it. For example, with children A (gone), B and C, index 1
     * is false because A is gone, while index 2 is true because of B.
     */
    public final boolean shouldDrawDividerAt(int index) {
        final int count = getChildCount();

        if (index == 0 || index == count) {
            return false;
        } else if ((this.showDividers & 0x2) == 0) {
            // only dividers between children are supported
            return false;
        }

        for (int i = index - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return true;
            }
        }

        return false;
    }
}
