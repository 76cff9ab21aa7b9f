/*
 * Draws an hours:minutes:seconds countdown as three outlined digit boxes separated by two colons,
 * centred across the drawable's bounds. The setters only store values, and each draw lays
 * everything out again from those values. One TextPaint is shared by every shape, so draw switches
 * its style and colour before each box and each piece of text.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Countdown Drawable
 * 
 */
public class CountdownDrawable extends Drawable {

	/** text to be displayed */
	private CharSequence hourText = "00";

	private CharSequence minuteText = "00";

	private CharSequence secondText = "00";

	/** text color */
	private int text_color = Color.BLACK;
	/**
	 * Colour of the two colons; setStrokeColor writes the same field.
	 */
	private int separatorColor=Color.BLACK;

	/** background color */
	private int backgroundColor = Color.WHITE;

	/** digit width */
	private int digitWidth = 0;

	/** digit height */
	private int digitHeight = 0;

	/** typeface of the text */
	private Typeface typeface;

	private int strokeWidth = 2;

	/** text paint */
	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * constructor, set default values for text size and typeface
	 */
	public CountdownDrawable() {
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(14);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void setAlpha(int arg0) {
	}

	@Override
	public void setColorFilter(ColorFilter arg0) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			// Without an explicit typeface every draw uses MONOSPACE, which replaces the bold
			// default set in the constructor.
			Typeface font = typeface != null ? typeface : Typeface.MONOSPACE;
			textPaint.setTypeface(font);

			final Rect r = getBounds();
			int separatorWidth = DPIUtil.dip2px(2f);
			int separatCount = 3;

			// Width reserved for the row: three boxes plus nine separator widths. With digitWidth
			// 30 and a separator width of 4 px this is 90 + 36 = 126.
			float textWidth = 3 * digitWidth + separatorWidth * 3 * separatCount; 
			// Half of the leftover width, measured from the right edge of the bounds; with right
			// at 200 and a width of 126, the row starts at 37.
			float margin = (r.right - textWidth) / 2;
			Rect fontBound = new Rect();
			textPaint.getTextBounds("00", 0, 2, fontBound);
			//文字基线：drawable高度的一半加上数字高度的一半
			float top = r.height()/2 + fontBound.height()/2;
			//每个数字绘制在背景框中间，因此距离0点距离也要相应增加
			float hourBackgroundLeft = margin;
			// Each box after the first starts one digit width plus four separator widths later, so
			// with the numbers above the boxes span 37–67, 83–113 and 129–159.
			float minuteBackgroundLeft = margin + digitWidth + separatorWidth*4;
			float secondBackgroundLeft = margin + 2 * digitWidth + separatorWidth * 8; 
	
			float hourBackgroundRight = margin + digitWidth; 
			float minuteBackgroundRight = margin +2* digitWidth + separatorWidth* 4 ;
			float secondBackgroundRight = margin + 3 * digitWidth + separatorWidth * 8; 
			
			
			float hourTextLeft = margin + measureTextWidth(textPaint, hourText);
			float minuteTextLeft = margin + digitWidth + separatorWidth * 4 + measureTextWidth(textPaint, minuteText);
			float secondTextLeft = margin + 2 * digitWidth + separatorWidth * 8
					+ measureTextWidth(textPaint, secondText);
			
			// Each colon sits one separator width after the box before it, here at 71 and 117.
			float separat1Left = margin + digitWidth + separatorWidth;
			float separat2Left = margin + 2*digitWidth + separatorWidth * 5;
			
			
			//小屏幕（240*320及以下）上文字左移1个像素
			if (DPIUtil.getWidth() <= 240 && DPIUtil.getHeight() <= 320) {
				// On screens of at most 240 by 320 pixels, all three texts move one pixel to the
				// left.
				secondTextLeft -= 1;
				minuteTextLeft -= 1;
				hourTextLeft -= 1;
			}

			// The box outline is drawn first in the background colour. The paint is then put back
			// to FILL and the text colour so the digits are filled, and the same order repeats for
			// minutes and seconds.
			textPaint.setColor(backgroundColor);
			textPaint.setStyle(Paint.Style.STROKE);
			// Boxes run vertically from one separator width down to that value plus digitHeight.
			canvas.drawRect(hourBackgroundLeft, separatorWidth, hourBackgroundRight, separatorWidth + digitHeight, textPaint);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(text_color);
			canvas.drawText(hourText, 0, hourText.length(), hourTextLeft, top
					+ getTextBaseline(textPaint), textPaint);
			
			textPaint.setColor(separatorColor);
			canvas.drawText(":", 0, ":".length(), separat1Left, top
					+ getTextBaseline(textPaint), textPaint);
			
			textPaint.setColor(backgroundColor);
			textPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(minuteBackgroundLeft, separatorWidth, minuteBackgroundRight, separatorWidth + digitHeight, textPaint);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(text_color);
			canvas.drawText(minuteText, 0, minuteText.length(), minuteTextLeft, top
					+ getTextBaseline(textPaint), textPaint);
			
			textPaint.setColor(separatorColor);
			canvas.drawText(":", 0, ":".length(), separat2Left, top
					+ getTextBaseline(textPaint), textPaint);
			
			textPaint.setColor(backgroundColor);
			textPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(secondBackgroundLeft, separatorWidth, secondBackgroundRight, separatorWidth + digitHeight, textPaint);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(text_color);
			canvas.drawText(secondText, 0, secondText.length(), secondTextLeft, top
					+ getTextBaseline(textPaint), textPaint);
			

		} catch (Exception e) {
			// Any exception while drawing is swallowed, and the stack trace is printed only when
			// Log.D is set.
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the left offset that centres s inside a digitWidth box, or 0 for null or empty text;
	 * a text 18 px wide in a 30 px box gives 6.
	 */
	private float measureTextWidth(Paint p, CharSequence s) {
		float left = 0;
		if (!TextUtils.isEmpty(s)) {
			float textLen;
			textLen = p.measureText(s.toString());
			//使文字在背景框中水平居中的偏移
			left = ((float) digitWidth - textLen) / 2;
		}
		return left;
	}

	private float getTextBaseline(Paint p) {
		// Returns 0, so each baseline is exactly top: for bounds 40 high and digit bounds 15 high,
		// that is 20 + 7 = 27 after integer halving.
		return 0; 
	}

	public void setHourText(CharSequence hourText) {
		this.hourText = hourText;
	}

	public void setMinuteText(CharSequence minuteText) {
		this.minuteText = minuteText;
	}

	public void setSecondText(CharSequence secondText) {
		this.secondText = secondText;
	}

	public void setTextColor(int text_color) {
		this.text_color = text_color;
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

	public void setDigitHeight(int digitHeight) {
		this.digitHeight = digitHeight;
	}

	public void setTextSize(float s) {
		if (null != textPaint) {
			textPaint.setTextSize(s);
		}
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	/**
	 * Each digit box is two spacings wide.
	 */
	public void setSpacing(int spacing) {
		// Overwrites digitWidth, so whichever of setSpacing and setDigitWidth runs last decides
		// the box width.
		this.digitWidth = spacing * 2;
	}

	/**
	 * The colour of the colons between the boxes.
	 */
	public void setStrokeColor(int strokeColor) {
		this.separatorColor = strokeColor;
	}

	public void setHours(String hours) {
		// setHours, setMinutes and setSeconds write the same fields as setHourText and its
		// siblings, but take Strings.
		this.hourText = hours;
	}

	public void setMinutes(String minutes) {
		this.minuteText = minutes;
	}

	public void setSeconds(String seconds) {
		this.secondText = seconds;
	}
}
