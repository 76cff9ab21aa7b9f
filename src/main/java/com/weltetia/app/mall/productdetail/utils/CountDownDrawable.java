/*
 * Draws a three-part countdown as rounded boxes of text with colons between them, sized by
 * itemWidth and itemHeight. The setters only store values and nothing here calls invalidateSelf,
 * so the owner must redraw after changing digits or colours.
 */
package com.weltetia.app.mall.productdetail.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 倒计时数字：时、分、秒各画在一个方框里，中间以冒号隔开。filled 为 true 时方框以 boxColor 填充，否则只画 borderColor 的边框
 */
public class CountDownDrawable extends Drawable {

	private final boolean filled;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int boxColor = Color.BLACK;
	private int borderColor = Color.GRAY;
	private int itemWidth;
	private int itemHeight;
	private final String[] items = { "00", "00", "00" };

	public CountDownDrawable(boolean filled) {
		this.filled = filled;
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
	}

	public void setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
	}

	public void setBoxColor(int color) {
		boxColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setItemWidth(int width) {
		itemWidth = width;
	}

	public void setItemHeight(int height) {
		itemHeight = height;
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
	}

	public void setHour(String hour) {
		items[0] = hour;
	}

	public void setMinute(String minute) {
		items[1] = minute;
	}

	public void setSecond(String second) {
		items[2] = second;
	}

	/** 三个方框，之间各留半个方框宽放冒号 */
	@Override
	public int getIntrinsicWidth() {
		// Three boxes plus two half-width gaps make four box widths: with itemWidth 40, boxes
		// start at 0, 60 and 120, and the last one ends at 160.
		return itemWidth * 4;
	}

	@Override
	public int getIntrinsicHeight() {
		return itemHeight;
	}

	@Override
	public void draw(Canvas canvas) {
		float gap = itemWidth / 2f;
		// Centres the text vertically: ascent is negative, so subtracting half of descent plus
		// ascent moves the baseline down from the box middle by half of ascent's size less
		// descent.
		float baseline = itemHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
		boxPaint.setColor(filled ? boxColor : borderColor);
		boxPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		for (int i = 0; i < items.length; i++) {
			float left = getBounds().left + i * (itemWidth + gap);
			// Corners are rounded with a 4 px radius on both axes.
			canvas.drawRoundRect(new RectF(left, getBounds().top, left + itemWidth, getBounds().top + itemHeight), 4, 4, boxPaint);
			canvas.drawText(items[i], left + itemWidth / 2f, getBounds().top + baseline, textPaint);
			if (i < items.length - 1) {
				// The colon sits at the centre of the gap after each box except the last.
				canvas.drawText(":", left + itemWidth + gap / 2, getBounds().top + baseline, textPaint);
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
		textPaint.setAlpha(alpha);
		boxPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// Only the text takes the filter; the boxes keep their colours.
		textPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
