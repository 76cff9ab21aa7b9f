/*
 * Represents one draggable handle of the seek bar. It holds a horizontal position x, a fixed y,
 * and a pressed flag that press and release toggle. It draws either a bitmap for each state or a
 * filled circle in a colour for each state, and the constructor picks between them once. hitTest
 * decides whether a touch grabs the handle.
 */
package com.weltetia.app.mall.utils.ui.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 拖拽按钮
 */
class SeekBarThumb {

	private final Bitmap pressedBitmap;
	private final Bitmap normalBitmap;
	private final float pressedHalfWidth;
	private final float pressedHalfHeight;
	private float radius;
	private final float normalHalfWidth;
	private final float normalHalfHeight;
	private final float touchRadius;

	private Paint normalPaint;
	private Paint pressedPaint;
	private int pressedColor;
	private int normalColor;
	public float x;
	private final float y;
	private boolean pressed = false;
	private boolean useBitmap;

	SeekBarThumb(Context context, float y, int normalColor, int pressedColor, float rangeSeekBarThumpSize ,
				 int thumbLeftBackground,int thumbRightBackground) {
		Resources r = context.getResources();
		normalBitmap = BitmapFactory.decodeResource(r, thumbLeftBackground);
		pressedBitmap = BitmapFactory.decodeResource(r, thumbRightBackground);

		// Bitmap mode is used only when the size and both colours are all -1; if any one of them
		// is given, circle mode applies and each missing value falls back to 14 dp or the default
		// colour.
		if (rangeSeekBarThumpSize == -1 && normalColor == -1 && pressedColor == -1) {//未设置尺寸和颜色时使用图片绘制
			useBitmap = true;
		} else {
			useBitmap = false;

			if (rangeSeekBarThumpSize == -1) {
				radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, r.getDisplayMetrics());
			} else {
				radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rangeSeekBarThumpSize, r.getDisplayMetrics());
			}

			if (normalColor == -1) {
				this.normalColor = 0xff33B5E5;
			} else {
				this.normalColor = normalColor;
			}
			if (pressedColor == -1) {
				this.pressedColor = 0xff33B5E5;
			} else {
				this.pressedColor = pressedColor;
			}
			normalPaint = new Paint();
			normalPaint.setColor(this.normalColor);
			normalPaint.setAntiAlias(true);
			pressedPaint = new Paint();
			pressedPaint.setColor(this.pressedColor);
			pressedPaint.setAntiAlias(true);
		}

		// The half sizes come from the decoded bitmaps even in circle mode; they centre the image
		// on x and y and set the starting position.
		normalHalfWidth = (float) normalBitmap.getWidth() / 2;
		normalHalfHeight = (float) normalBitmap.getHeight() / 2;

		pressedHalfWidth = (float) pressedBitmap.getWidth() / 2;
		pressedHalfHeight = (float) pressedBitmap.getHeight() / 2;

		// The grab area is at least 24 dp, so an unset size of -1 gives 24 dp and larger thumbs
		// get a matching area.
		touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) Math.max(24, rangeSeekBarThumpSize), r.getDisplayMetrics());

		// Starts with the normal bitmap's left edge at zero.
		x = normalHalfWidth;
		this.y = y;
	}

	float getHalfWidth() {
		return normalHalfWidth;
	}

	boolean isPressed() {
		return pressed;
	}

	void press() {
		pressed = true;
	}

	void release() {
		pressed = false;
	}

	/**
	 * Tests a square rather than a circle: the distance on each axis must be within touchRadius.
	 */
	boolean hitTest(float x, float y) {
		return Math.abs(x - this.x) <= touchRadius && Math.abs(y - this.y) <= touchRadius;
	}

	void draw(Canvas canvas) {
		if (useBitmap) {
			Bitmap bitmap;
			if (pressed) {
				bitmap = pressedBitmap;
			} else {
				bitmap = normalBitmap;
			}
			if (pressed) {
				canvas.drawBitmap(bitmap, x - pressedHalfWidth, y - pressedHalfHeight, null);
			} else {
				canvas.drawBitmap(bitmap, x - normalHalfWidth, y - normalHalfHeight, null);
			}
		} else {
			if (pressed) {
				canvas.drawCircle(x, y, radius, pressedPaint);
			} else {
				canvas.drawCircle(x, y, radius, normalPaint);
			}
		}
	}
}
