package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * What an image shows while it loads: a light grey area with a word in its middle. Style 0 is
 * the grey area; any other style draws the word alone.
 */
public class LoadingDrawable extends android.graphics.drawable.Drawable {
	private final String text;
	private final byte style;
	private final Paint fillPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LoadingDrawable(String text, byte style) {
		this.text = text == null ? "" : text;
		this.style = style;
		fillPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
		textPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The grey area with the app's loading word.
	 */
	public LoadingDrawable(Context context) {
		this(context.getString(com.weltetia.app.mall.R.string.waiting), (byte) 0);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (style == 0) {
			canvas.drawRect(bounds, fillPaint);
		}
		textPaint.setTextSize(Math.max(12, Math.min(bounds.width(), bounds.height()) / 10));
		float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		fillPaint.setAlpha(alpha);
		textPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		fillPaint.setColorFilter(colorFilter);
		textPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return style == 0 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
	}
}
