/*
 * Drawable that paints three equal-width outlined boxes side by side, each with a centred label,
 * plus a colon after the first and second boxes. All geometry comes from setter values and the
 * bounds at draw time; nothing is measured to size the drawable. Callers therefore need to set
 * columnWidth and boxHeight before drawing, since with the default of 0 the boxes collapse to
 * nothing. Colours and text size are also set through setters and read on each draw.
 */
package com.weltetia.app.mall.settlement.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PriceBreakdownDrawable extends Drawable {
    private TextPaint paint;
    private CharSequence firstLabel = "";
    private CharSequence secondLabel = "";
    private CharSequence thirdLabel = "";
    /**
     * Label colour; separatorColor colours the colons, and borderColor (set through
     * setBackgroundColor) colours the box outlines.
     */
    private int text_color = 0xff000000;
    private int separatorColor = 0xff000000;
    private int borderColor = 0xffffffff;
    /**
     * Width in pixels of each box, and the span each label is centred within.
     */
    private int columnWidth = 0;
    /**
     * Height of each box; every box starts 4 dp below the top of the canvas.
     */
    private int boxHeight = 0;
    /**
     * Fixed in the constructor: true draws boxes with drawRoundRect using cornerRadius, false uses
     * plain drawRect.
     */
    private boolean rounded = false;
    private Typeface typeface;
    private int cornerRadius = DPIUtil.dip2px(2f);
    /**
     * Colons are raised by baselineOffset above the label baseline and shifted right by
     * separatorGap.
     */
    private int baselineOffset = DPIUtil.dip2px(2f);
    private int separatorGap = DPIUtil.dip2px(2f);

    public PriceBreakdownDrawable(boolean rounded) {
        this.rounded = rounded;
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // TextPaint sizes are in pixels, so labels start at 14 px until setTextSize is called.
        paint.setTextSize(14.0f);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
    }

    /**
     * Returns the left inset that centres text in a columnWidth box, or 0 for empty text. Example:
     * columnWidth 60 and text measuring 20 give (60 - 20) / 2 = 20. Text wider than the column
     * gives a negative inset, so it overflows both sides equally.
     */
    private float centerOffset(Paint paint, CharSequence text) {
        float result = 0f;
        if (!TextUtils.isEmpty(text)) {
            float size = paint.measureText(text.toString());
            result = (columnWidth - size) / 2f;
        }
        return result;
    }

    /**
     * Every drawText call adds this value to its y position; it is always 0.
     */
    private float baselineShift(Paint paint) {
        return 0f;
    }

    @Override
    public void draw(Canvas canvas) {
        // Exceptions while drawing are swallowed and printed only when Log.D is set. A null label,
        // for example, throws at word.length() and leaves the rest of the frame undrawn.
        try {
            Typeface tf = typeface == null ? Typeface.DEFAULT : typeface;
            paint.setTypeface(tf);
            Rect bounds = getBounds();
            int basicWidth = DPIUtil.dip2px(4);
            // Width is three columns plus nine 4 dp units, centred on bounds.right. Example: with
            // 4 dp = 8 px, columnWidth 60 and bounds.right 400, allWidth = 180 + 72 = 252 and
            // startX = (400 - 252) / 2 = 74.
            float allWidth = columnWidth * 3 + 9 * basicWidth;
            float startX = (bounds.right - allWidth) / 2f;
            Rect textBounds = new Rect();
            // The height of "00" is used to centre text vertically, with integer halves. Example:
            // height 40 and text height 14 give 20 + 7 = 27.
            paint.getTextBounds("00", 0, 2, textBounds);
            float baselineY = bounds.height() / 2 + textBounds.height() / 2;
            // Each next box starts 4 * basicWidth after the previous right edge. With the numbers
            // above, the boxes span 74–134, 166–226 and 258–318.
            float cleft = startX;
            float cright = columnWidth + cleft;
            float fleft = cright + 4 * basicWidth;
            float fright = fleft + columnWidth;
            float sleft = fright + 4 * basicWidth;
            float sright = sleft + columnWidth;

            float flabelleft = cleft + centerOffset(paint, firstLabel);
            float slabelleft = fleft + centerOffset(paint, secondLabel);
            float olabelleft = sleft + centerOffset(paint, thirdLabel);
            // When DPIUtil reports a width of at most 240 and a height of at most 320, each label
            // moves 1 px left.
            if (DPIUtil.getWidth() <= 240 && DPIUtil.getHeight() <= 320) {
                slabelleft -= 1;
                flabelleft -= 1;
                olabelleft -= 1;
            }

            // Colons start basicWidth past the right edge of the first and second boxes. Example:
            // 134 + 8 + separatorGap (4 px) puts the first colon at x = 146.
            float rightd = cright + basicWidth;
            float rights = fright + basicWidth;

            // Each box is an outline in borderColor from y = basicWidth to basicWidth + boxHeight;
            // the style goes back to FILL before its label is drawn.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            if (rounded) {
                RectF rect1 = new RectF(cleft, basicWidth, cright, basicWidth + boxHeight);
                canvas.drawRoundRect(rect1, cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawRect(cleft, basicWidth, cright, basicWidth + boxHeight, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(text_color);
            CharSequence word = firstLabel;
            canvas.drawText(word, 0, word.length(), flabelleft, baselineY + baselineShift(paint), paint);
            paint.setColor(separatorColor);
            word = ":";
            canvas.drawText(word, 0, word.length(), rightd + separatorGap, baselineShift(paint) + baselineY - baselineOffset, paint);

            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            if (rounded) {
                RectF rect2 = new RectF(fleft, basicWidth, fright, basicWidth + boxHeight);
                canvas.drawRoundRect(rect2, cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawRect(fleft, basicWidth, fright, basicWidth + boxHeight, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(text_color);
            word = secondLabel;
            canvas.drawText(word, 0, word.length(), slabelleft, baselineY + baselineShift(paint), paint);
            paint.setColor(separatorColor);
            word = ":";
            canvas.drawText(word, 0, word.length(), rights + separatorGap, baselineShift(paint) + baselineY - baselineOffset, paint);

            // The third box has no colon after it.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            if (rounded) {
                RectF rect3 = new RectF(sleft, basicWidth, sright, basicWidth + boxHeight);
                canvas.drawRoundRect(rect3, cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawRect(sleft, basicWidth, sright, basicWidth + boxHeight, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(text_color);
            word = thirdLabel;
            canvas.drawText(word, 0, word.length(), olabelleft, baselineY + baselineShift(paint), paint);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setFirstLabel(CharSequence firstLabel) {
        this.firstLabel = firstLabel;
    }

    public void setSecondLabel(CharSequence secondLabel) {
        this.secondLabel = secondLabel;
    }

    public void setThirdLabel(CharSequence thirdLabel) {
        this.thirdLabel = thirdLabel;
    }

    public void setTextColor(int text_color) {
        this.text_color = text_color;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setBackgroundColor(int borderColor) {
        this.borderColor = borderColor;

    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setTextSize(float textSize) {
        if (paint != null) {
            paint.setTextSize(textSize);
        }
    }
}
