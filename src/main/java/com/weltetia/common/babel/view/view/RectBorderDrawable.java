/*
 * Draws a rectangle with a border of a given width and color and a filled inside of another color,
 * all within the drawable bounds. One Paint is reconfigured for the two passes, so each pass sets
 * its own style and color before drawing.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 边框
 */
public class RectBorderDrawable extends Drawable {

	private int fillColor;
	private int strokeWidth;
	private Rect mRect;
	private int borderColor;
	private Paint mPaint = new Paint();

	/**
	 * Anti-aliasing is set once; width and colors stay fixed because there are no setters.
	 */
	public RectBorderDrawable(int strokeWidth, int borderColor, int fillColor) {
		mPaint.setAntiAlias(true);
		this.strokeWidth = strokeWidth;
		this.fillColor = fillColor;
		this.borderColor = borderColor;
		mRect = new Rect();
	}

    @Override
    public void draw(Canvas canvas) {
        mRect.set(getBounds());
        //画边框
        int left = (int) Math.ceil(strokeWidth/2f);
        mRect.left = (int) (mRect.left + left);
        mRect.top = (int) (mRect.top + left);
        mRect.right = (int) (mRect.right - left);
        mRect.bottom = (int) (mRect.bottom - left);
        mPaint.setColor(borderColor);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mRect.left, mRect.top, mRect.right, mRect.bottom, mPaint);

        //填充背景
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(fillColor);
        // Example: bounds 0..100 with strokeWidth 3 put the border path at 2..98 and the fill
        // rectangle at 5..95; FILL_AND_STROKE with width 3 spreads it 1.5 px outward to 3.5, which
        // is the border's inner edge.
        canvas.drawRect(mRect.left+strokeWidth, mRect.top+strokeWidth, mRect.right-strokeWidth, mRect.bottom-strokeWidth, mPaint);
    }

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/**
	 * setAlpha and setColorFilter ignore their arguments, and 0 here is PixelFormat.UNKNOWN.
	 */
	@Override
	public int getOpacity() {
		return 0;
	}
}
