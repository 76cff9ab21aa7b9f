/*
 * Draws a tab bar's background by filling the bounds with one color. When the four-argument
 * constructor is used, it also draws a one-pixel line along the bottom edge. The constructor
 * chosen fixes whether the line exists, and the intrinsic size reports what was passed in.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * tab条的背景：底色铺满，底边画一条分隔线（有线色时）
 */
public class TabBackgroundDrawable extends Drawable {
    private final int width;
    private final int height;
    private final int bgColor;
    private final int lineColor;
    private final boolean hasLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabBackgroundDrawable(int width, int height, int bgColor, int lineColor) {
        this.width = width;
        this.height = height;
        this.bgColor = bgColor;
        this.lineColor = lineColor;
        // This form always draws the line, even when lineColor is 0, which is fully transparent.
        this.hasLine = true;
    }

    public TabBackgroundDrawable(int height, int bgColor) {
        // -1 is the standard value for no intrinsic width, so the host view decides the width.
        this.width = -1;
        this.height = height;
        this.bgColor = bgColor;
        this.lineColor = 0;
        this.hasLine = false;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(bgColor);
        canvas.drawRect(bounds, paint);
        if (hasLine) {
            paint.setColor(lineColor);
            // The line covers the last pixel row inside the bounds. It is drawn after the fill so
            // it sits on top, e.g. bounds 0..100 × 0..48 give a line over rows 47..48.
            canvas.drawRect(bounds.left, bounds.bottom - 1, bounds.right, bounds.bottom, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
