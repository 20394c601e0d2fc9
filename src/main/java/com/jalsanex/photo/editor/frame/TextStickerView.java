/*
 * setTextInfo copies the style into the text and background paints, and contentWidth and
 * contentHeight derive the box from the text's lines on each call. The base class's placement,
 * border and hit tests therefore follow the text as it changes. drawContent fills that box with
 * the background colour, then draws each line on its own baseline, aligned inside the padding.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.editor.TextStyle;

/**
 * A text sticker placed in the editor's sticker container. Its TextStyle holds what the text
 * dialog edits, in the dialog's own fields: fontName is the text, size the text colour, spanFlags
 * the background colour, startIndex the style (1 bold, 2 italic, 3 underline, 4 strike-through)
 * and endIndex the alignment (1 left, 0 centre, 2 right) of the lines.
 */
public class TextStickerView extends StickerItemView {
    public TextStyle textInfo = new TextStyle();
    public TouchCallback touchCallback;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final float padding;

    public TextStickerView(Context context) {
        super(context);
        // The text is 32 sp and each side has 8 dp of padding around the lines.
        textPaint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        padding = 8 * context.getResources().getDisplayMetrics().density;
    }

    public TextStyle getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(TextStyle style) {
        this.textInfo = style;
        textPaint.setColor(style.size);
        // startIndex holds one value, so at most one of bold, italic, underline or strike-through
        // applies; any other value uses the typeface unchanged.
        textPaint.setTypeface(style.startIndex == 1 ? Typeface.create(style.typeface, Typeface.BOLD)
                : style.startIndex == 2 ? Typeface.create(style.typeface, Typeface.ITALIC) : style.typeface);
        textPaint.setUnderlineText(style.startIndex == 3);
        textPaint.setStrikeThruText(style.startIndex == 4);
        backgroundPaint.setColor(style.spanFlags);
        invalidate();
    }

    private String[] lines() {
        // Null text gives no lines: the width is 0 and the height is just the padding, and the
        // base class does not place a sticker whose width is 0.
        return textInfo.fontName == null ? new String[0] : textInfo.fontName.split("\n");
    }

    @Override
    protected Callback callback() {
        return touchCallback;
    }

    @Override
    protected float contentWidth() {
        float widest = 0;
        for (String line : lines()) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        return widest == 0 ? 0 : widest + 2 * padding;
    }

    @Override
    protected float contentHeight() {
        // Example: 3 lines, font spacing 40, padding 16, height 3*40 + 32 = 152.
        return lines().length * textPaint.getFontSpacing() + 2 * padding;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float width = contentWidth();
        canvas.drawRect(0, 0, width, contentHeight(), backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The ascent is negative, so the first baseline sits low enough that the tallest glyphs
        // start at the top padding.
        float y = padding - metrics.ascent;
        for (String line : lines()) {
            float lineWidth = textPaint.measureText(line);
            float x = textInfo.endIndex == 1 ? padding
                    : textInfo.endIndex == 2 ? width - padding - lineWidth : (width - lineWidth) / 2;
            canvas.drawText(line, x, y, textPaint);
            y += textPaint.getFontSpacing();
        }
    }

    public interface TouchCallback extends StickerItemView.Callback {
    }
}
