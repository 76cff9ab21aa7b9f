/*
 * Draws a countdown string, built from a day count and hour, minute and second strings, as text
 * inside the drawable's bounds. Callers set the public fields and have it redrawn. Nothing is
 * drawn while days is zero and all three strings are empty. Each draw builds the text, measures
 * it, resets the right edge of the bounds to that width, and places the baseline so the text sits
 * vertically centered. Color and size come from app resources read once in the constructor.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CartCountDrawable extends Drawable {
	/**
	 * When positive, the text shows days, hours and minutes; otherwise it shows hours, minutes and
	 * seconds.
	 */
	public long days = 0;
	/**
	 * The hour, minute and second strings are appended exactly as given, with no padding added
	 * here.
	 */
	public String hours = "";
	public String minutes = "";
	public String seconds = "";
	private int textColor = Color.BLACK;
	/**
	 * Defaults only; the constructor replaces both color and size with resource values.
	 */
	private float textSize = DPIUtil.dip2px(14);
	private Paint mPaint;
	 
	public CartCountDrawable(Context context) {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		textColor = context.getResources().getColor(R.color.c_252525);
		textSize = context.getResources().getDimension(R.dimen.cart_panic_text_size);
	}
 
	@Override
	public void draw(Canvas canvas) {
		// 如果有数据，才绘制
		if (days != 0 || (!TextUtils.isEmpty(hours)) || (!TextUtils.isEmpty(minutes)) || (!TextUtils.isEmpty(seconds))) {
			mPaint.setColor(textColor);
			mPaint.setTextSize(textSize);
			
			String text = buildText();
			int textWidth = (int) mPaint.measureText(text);
			//重新缩放bound
			Rect bounds = getBounds();

			// The right edge becomes the measured width as an absolute coordinate. With left at 0,
			// a 120-px text gives bounds spanning 0 to 120.
			Rect outRect = new Rect(bounds.left, bounds.top, textWidth, bounds.bottom);
			setBounds(outRect);
			// Text starts 2 dp in from x = 0, and its baseline is computed from the bounds just
			// set above.
			canvas.drawText(buildText(), DPIUtil.dip2px(2), getMidOfHeight(), mPaint);
		}
	}

	/**
	 * Returns the baseline that centers the text vertically within the bounds. The integer
	 * division drops an odd pixel.
	 */
	private int getMidOfHeight() {
		Rect bounds = getBounds();
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		// ascent is negative, so descent minus ascent is the positive line height.
		int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
		int viewHeight = bounds.bottom - bounds.top;
		int gap = (viewHeight - textHeight) / 2;
		
		if (Log.D) {
			Log.d("CartCountDrawable", " getMidOfHeight ---> bounds.bottom  : " + bounds.bottom);
			Log.d("CartCountDrawable", " getMidOfHeight ---> bounds.top  : " + bounds.top);
			Log.d("CartCountDrawable", " getMidOfHeight ---> fontMetrics.descent  : " + fontMetrics.descent);
			Log.d("CartCountDrawable", " getMidOfHeight ---> fontMetrics.ascent  : " + fontMetrics.ascent);
			Log.d("CartCountDrawable", " getMidOfHeight ---> fontMetrics.top  : " + fontMetrics.top);
			Log.d("CartCountDrawable", " getMidOfHeight ---> fontMetrics.bottom  : " + fontMetrics.bottom);
			Log.d("CartCountDrawable", " getMidOfHeight ---> textHeight  : " + (fontMetrics.bottom - fontMetrics.top));
			Log.d("CartCountDrawable", " getMidOfHeight ---> gap  : " + gap);
			Log.d("CartCountDrawable", " getMidOfHeight ---> textHeight  : " + textHeight);
			Log.d("CartCountDrawable", " getMidOfHeight ---> viewHeight  : " + viewHeight);
		}
		// Example: top 0, bottom 40, ascent -22, descent 6 give textHeight 28, gap 6 and baseline
		// 0 + 6 + 22 = 28.
		return bounds.top + gap - (int) fontMetrics.ascent;
	}
	
	private String buildText() {
		StringBuilder sb = new StringBuilder();

		// A day count of zero or below falls to the else branch and shows seconds instead of days.
		if (days > 0) {
			sb.append(days);
			sb.append("天");
			sb.append(hours);
			sb.append("时");
			sb.append(minutes);
			sb.append("分");
		} else {
			sb.append(hours);
			sb.append("时");
			sb.append(minutes);
			sb.append("分");
			sb.append(seconds);
			sb.append("秒");
		}

		return sb.toString();
	}

	/**
	 * Alpha and color filter are ignored; the paint keeps the color set in draw.
	 */
	@Override
	public void setAlpha(int alpha) {
	}
 
	@Override
	public void setColorFilter(ColorFilter cf) {
	}
 
	@Override
	public int getOpacity() {
		// 0 equals PixelFormat.UNKNOWN.
		return 0;
	}
}
