/*
 * Draws an hours:minutes:seconds countdown as three rounded boxes holding the digit strings, with
 * colons in the gaps, centred across the bounds. The setters store the strings, colours, box
 * width, box height and text size. Every draw lays the boxes out again from those values. An
 * exception during drawing is caught and printed only when Log.D is set.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class TimeDigitsDrawable extends Drawable {
    private CharSequence hours;
    private CharSequence minutes;
    // 秒
    private CharSequence seconds;

    private int textColor;
    private int separatorColor;
    private int backgroundColor;
    /**
     * Width of each of the three boxes; it stays 0 until setDigitWidth runs, and the boxes then
     * have no width.
     */
    private int digitWidth;
    /**
     * Box height; each box spans y from spacePadding to boxHeight + spacePadding.
     */
    private int boxHeight;

    private TextPaint paint;

    public TimeDigitsDrawable() {
        hours = "00";
        minutes = "00";
        seconds = "00";
        textColor = Color.BLACK;
        separatorColor = Color.BLACK;
        backgroundColor = Color.WHITE;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(18);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        paint.setStyle(TextPaint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {

        try {
            Rect rect = getBounds();
            Rect padding = new Rect();
            this.getPadding(padding);
            // The row holds three boxes plus eight 2 dp units, four in each gap between boxes.
            int spacePadding = DPIUtil.dip2px(2);
            float baselineOffset;

            float totalPaddingWidth = spacePadding * 8;
            float totalDigitsWidth = digitWidth * 3;
            // Worked example: right 300, digitWidth 60, spacePadding 4 gives a row 180 + 32 = 212
            // wide, so offsetX = 44.
            float offsetX = (rect.right - (totalDigitsWidth + totalPaddingWidth)) / 2;
            // Centres the text size in the box; boxHeight 40 and text 18 give 11.
            float offsetY = (boxHeight - paint.getTextSize()) / 2;

            // With top 0 and no padding, the example baseline is 0 + 11 + 0 + 18 + 1 = 30.
            baselineOffset = rect.top + offsetY + padding.top + paint.getTextSize() + 1;

            // In the example the boxes span 44–104, 120–180 and 196–256, each gap being 16 px.
            float xposBgOffset1 = offsetX + digitWidth + spacePadding * 4;
            float xposBgOffset2 = offsetX + digitWidth * 2 + spacePadding * 8;
            float rightOffset1 = offsetX + digitWidth;
            float rightOffset2 = offsetX + digitWidth * 2 + spacePadding * 4;
            float rightOffset3 = offsetX + digitWidth * 3 + spacePadding * 8;

            // Each string starts at its box's left edge plus half the unused box width. For
            // example, "12" measuring 24 in a 60 box is inset 18.
            float x1 = offsetX + measureTextOffset(paint, hours);

            float x2 = (offsetX + digitWidth + spacePadding * 4) + measureTextOffset(paint, minutes);
            float x3 = (offsetX + digitWidth * 2 + spacePadding * 8) + measureTextOffset(paint, seconds);

            // On screens no larger than 240×320 all three strings move 1 px left.
            if (DPIUtil.getWidth() <= 240 && DPIUtil.getHeight() <= 320) {
                x1 -= 1;
                x3 -= 1;
                x2 -= 1;
            }

            // Each colon starts one spacePadding into its gap: 108 and 184 in the example.
            float colonOffset1 = offsetX + digitWidth + spacePadding;
            float colonOffset2 = offsetX + digitWidth * 2 + spacePadding * 5;

            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            // Boxes start at y = spacePadding and have 3 dp corners; each box is painted before
            // its text, so the text lies on top.
            RectF rectf1 = new RectF(offsetX, spacePadding, rightOffset1, (boxHeight + spacePadding));
            canvas.drawRoundRect(rectf1, DPIUtil.dip2px(3), DPIUtil.dip2px(3), paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(hours, 0, hours.length(), x1, baselineOffset + getBaseline(paint), paint);

            paint.setColor(separatorColor);
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setFakeBoldText(true);
            canvas.drawText(":", 0, ":".length(), colonOffset1, (baselineOffset) + getBaseline(paint),
                    paint);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            RectF rectf2 = new RectF(xposBgOffset1, spacePadding, rightOffset2, (boxHeight + spacePadding));
            canvas.drawRoundRect(rectf2, DPIUtil.dip2px(3), DPIUtil.dip2px(3), paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(minutes, 0, minutes.length(), x2, baselineOffset + getBaseline(paint), paint);

            paint.setColor(separatorColor);
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setFakeBoldText(true);
            canvas.drawText(":", 0, ":".length(), colonOffset2, baselineOffset + getBaseline(paint), paint);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            RectF rect3 = new RectF(xposBgOffset2, spacePadding, rightOffset3, (boxHeight
                    + spacePadding));
            canvas.drawRoundRect(rect3, DPIUtil.dip2px(3), DPIUtil.dip2px(3), paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(seconds, 0, seconds.length(), x3, baselineOffset + getBaseline(paint), paint);
        } catch (Exception ex) {
            if (Log.D) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns (digitWidth − text width) / 2, the inset that centres the text in a box. Null or
     * empty text gives 0, and text wider than the box gives a negative inset.
     */
    private float measureTextOffset(Paint paint, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            float f1 = paint.measureText(text.toString());
            float f2 = digitWidth - f1;
            return f2 / 2;
        }
        return 0.0F;
    }

    /**
     * Always 0, so every string's y is baselineOffset alone.
     */
    private float getBaseline(Paint paint) {
        return 0.0F;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {

        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    /**
     * These setters only store values and do not invalidate, so a change appears on the next draw.
     */
    public void setHours(CharSequence hours) {
        this.hours = hours;
    }

    public void setMinutes(CharSequence minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(CharSequence seconds) {
        this.seconds = seconds;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDigitWidth(int digitWidth) {
        this.digitWidth = digitWidth;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setTextSize(float textSize) {
        // The size goes straight to the paint and also drives the vertical centring in draw.
        if (paint != null) {
            paint.setTextSize(textSize);
        }
    }
}
