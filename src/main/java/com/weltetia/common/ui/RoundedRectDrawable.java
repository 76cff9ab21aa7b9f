/*
 * Fills its bounds with an anti-aliased rounded rectangle in one color. For type 1 or 2 it also
 * fills a plain rectangle, so the corners on one edge come out square. setBounds precomputes both
 * rectangles from the radius given at construction, and draw paints them with the same paint.
 */
package com.weltetia.common.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedRectDrawable extends Drawable {

    private Paint mPaint;

    private RectF bounds, rectF;
    private int color;
    private float cornerRadius;
    private int type = 0;

    public RoundedRectDrawable(int color, float cornerRadius, int type) {
	this.color = color;
	this.cornerRadius = cornerRadius;
	this.type = type;

	mPaint = new Paint();
	mPaint.setColor(this.color);
	mPaint.setAntiAlias(true);
    }

    private float getRadius() {
	// Negative radii are clamped to zero, which gives sharp corners.
	return cornerRadius < 0 ? 0 : cornerRadius;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
	super.setBounds(left, top, right, bottom);
	bounds = new RectF(left, top, right, bottom);
	switch (type) {
	case 1:
	    // Example: bounds 0,0,100,50 with radius 10 give 0,10,100,50, which covers the bottom
	    // corners so only the top ones stay round.
	    rectF = new RectF(left, top + getRadius(), right, bottom);
	    break;
	case 2:
	    // Mirror of type 1: the rectangle stops one radius above the bottom, which squares the top
	    // corners and leaves the bottom ones round.
	    rectF = new RectF(left, top, right, bottom - getRadius());
	    break;
	default:
	    rectF = null;
	    break;
	}
    }

    @Override
    public void draw(Canvas canvas) {
	float radius = getRadius();
	if (rectF != null)
	    canvas.drawRect(rectF, mPaint);
	canvas.drawRoundRect(bounds, radius, radius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
	mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
	mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
	return PixelFormat.TRANSLUCENT;
    }
}
