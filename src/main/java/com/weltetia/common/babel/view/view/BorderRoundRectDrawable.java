/*
 * Paints a bordered rounded rectangle in two passes with one shared Paint: a stroked outline, then
 * a filled interior inset inside it. Color, style and width are set on the paint before each pass.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BorderRoundRectDrawable extends Drawable {
    private int fillColor;
    private Paint mPaint = new Paint();
    private int radius;
    private RectF rect;
    private int strokeColor;
    private int strokeWidth;

    public BorderRoundRectDrawable(int strokeWidth, int strokeColor, int radius, int fillColor) {
        this.mPaint.setAntiAlias(true);
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
        this.radius = radius;
        this.strokeColor = strokeColor;
        this.rect = new RectF();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        this.rect.set(getBounds());
        // The stroke is centered on the path, so a half-stroke inset keeps it inside the bounds:
        // bounds 0..100 with strokeWidth 4 put the path at 2..98 and the ink at 0..100.
        float halfStroke = this.strokeWidth / 2.0f;
        this.rect.left += halfStroke;
        this.rect.top += halfStroke;
        this.rect.right -= halfStroke;
        this.rect.bottom -= halfStroke;
        this.mPaint.setColor(this.strokeColor);
        this.mPaint.setStrokeWidth(this.strokeWidth);
        this.mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.mPaint);
        // Stroke width is still strokeWidth here, so the fill spreads half a stroke past its rect:
        // the rect 6..94 paints 4..96, meeting the outline's inner edge.
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mPaint.setColor(this.fillColor);
        this.rect.left += this.strokeWidth;
        this.rect.top += this.strokeWidth;
        this.rect.right -= this.strokeWidth;
        this.rect.bottom -= this.strokeWidth;
        canvas.drawRoundRect(this.rect, this.radius - this.strokeWidth, this.radius - this.strokeWidth, this.mPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
