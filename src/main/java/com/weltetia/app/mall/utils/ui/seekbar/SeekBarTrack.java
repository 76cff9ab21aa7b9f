/*
 * Draws the highlighted stretch of the seek bar as a straight line between the two thumbs' current
 * x positions at a fixed y. Its stroke width is given in dp and converted to pixels.
 */
package com.weltetia.app.mall.utils.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 边框
 */
class SeekBarTrack {

	private final float strokeWidth;
	private final float y;
	private final Paint mPaint;

	SeekBarTrack(Context context, float y, float strokeWidth, int color) {
		this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, context.getResources().getDisplayMetrics());

		mPaint = new Paint();
		mPaint.setColor(color);
		mPaint.setStrokeWidth(this.strokeWidth);
		mPaint.setAntiAlias(true);
		this.y = y;
	}

	void drawSegment(Canvas canvas, SeekBarThumb left, SeekBarThumb right) {
		canvas.drawLine(left.x, y, right.x, y, mPaint);
	}

}
