/*
 * Draws a countdown timer as boxed digit pairs for hours, minutes, seconds and a fourth unit,
 * separated by colons or by text labels and optionally led by a left text. draw first measures the
 * whole row (boxes, gaps, separators and left text) to center it in the bounds. It then calls
 * drawDigitPair for each shown unit in order, passing an x cursor from one call to the next.
 * drawDigitPair splits each value into digits and calls drawDigitBox per digit, which draws the
 * box for the current style and centers the digit in it. colonWidth and labelWidths are computed
 * in draw before any pair is drawn, and drawDigitPair reads them.
 */
package com.weltetia.common.babel.view.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 倒计时Drawable
 */
public class CountdownDrawable extends Drawable {
	/**
	 * Values default to "00"; the setters ignore null, so a value can be replaced but not cleared.
	 */
	private CharSequence hours = "00";
	private CharSequence minutes = "00";
	private CharSequence seconds = "00";
	private CharSequence hundredths = "00";
	private int digitColor = Color.BLACK;
	private int labelColor = Color.BLACK;
	private String leftText;
	private int strokeColor = Color.WHITE;
	/**
	 * Box size and the spacing fields are pixel amounts used directly as canvas coordinates.
	 */
	private int boxWidth = 38;
	private int boxHeight = 44;
	private int strokeWidth = 2;
	private int leftTextGap = 14;
	private int digitGap = 6;
	private int separatorGap = 10;
	private TextPaint digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private TextPaint labelPaint;
	private TextPaint boxPaint;
	/**
	 * Recomputed on every draw from the digit paint's bounds of ":".
	 */
	private int colonWidth;
	/**
	 * Cleared by setLabels; when false, labels take the place of colons.
	 */
	private boolean useColons = true;
	private boolean showHours = false;
	private boolean showFourthDigit = true;
	private boolean showFourthLabel = false;
	private String[] labels;
	/**
	 * 1 draws a rounded rect and 2 to 5 a nine-patch from decorBitmap; any other value, 0
	 * included, draws a plain rect with the box paint's current fill style.
	 */
	private int style;
	private Bitmap decorBitmap;
	private Typeface typeface;
	/**
	 * Indexed like labels, 0 for hours to 3 for the fourth unit; filled by measureLabels.
	 */
	private int[] labelWidths;

	public CountdownDrawable() {
		digitPaint.setAntiAlias(true);
		digitPaint.setTextSize(14);
		digitPaint.setStyle(Style.FILL);
		digitPaint.setStrokeWidth(strokeWidth);

		labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(14);

		boxPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		boxPaint.setAntiAlias(true);
		boxPaint.setStyle(Style.STROKE);
		boxPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			// A null typeface falls back to monospace, where every digit has the same advance
			// width.
			Typeface face = typeface == null ? Typeface.MONOSPACE : typeface;
			digitPaint.setTypeface(face);
			Rect bounds = getBounds();

			Rect colonBounds = new Rect();
			digitPaint.getTextBounds(":", 0, 1, colonBounds);
			colonWidth = colonBounds.width();
			int separatorGapWidth;
			// With colons there is one separator after minutes, one after hours when shown and one
			// after seconds when the fourth pair follows, matching drawDigitPair; each costs a gap
			// on both sides plus the colon. Example: separatorGap 10, a 4 px colon, hours hidden
			// and fourth shown give 2 * 24 = 48.
			if(useColons){
				// :xx:xx
				// : xx : xx
				separatorGapWidth = (1 + (showHours ? 1 : 0) + (showFourthDigit ? 1 : 0)) * (separatorGap * 2 + colonWidth);
			}else{
				separatorGapWidth = measureLabels(separatorGap);
			}

			int leftTextWidth = 0;
			if (!TextUtils.isEmpty(leftText)) {
				Rect textBounds = new Rect();
				labelPaint.getTextBounds(leftText, 0, leftText.length(), textBounds);
				// The left text reserves its own width plus leftTextGap.
				leftTextWidth = textBounds.width() + leftTextGap;
			}

			// dynamic caculate
			float contentWidth = 2 * (boxWidth * 2 + digitGap) + (showHours ? boxWidth * 2 + digitGap : 0)
					+ (showFourthDigit ? boxWidth * 2 + digitGap : 0)
					+ separatorGapWidth
					+ leftTextWidth;
			// Each shown pair is two boxes plus one digitGap, and minutes and seconds always
			// count; with the defaults, hours hidden and fourth shown, that is 3 * (76 + 6) = 246
			// before separators and left text. Half the leftover width becomes the left margin,
			// which is negative when the content is wider than the bounds.
			float startX = (bounds.width() - contentWidth) / 2;

			// Centers the boxes vertically; bounds 60 px tall with boxHeight 44 give 8.
			int verticalOffset = (bounds.height() - boxHeight) / 2;
			Rect test = new Rect();
			digitPaint.getTextBounds("00", 0, 2, test);
			// The baseline sits half the "00" glyph height below the middle, so the digits look
			// vertically centered; both halves use integer division.
			float digitOffset = bounds.height() / 2 + test.height() / 2;

			boxPaint.setColor(strokeColor);
			digitPaint.setColor(digitColor);
			labelPaint.setColor(labelColor);
			if (!TextUtils.isEmpty(leftText)) {
				FontMetricsInt metrics = labelPaint.getFontMetricsInt();
				// top is negative, so this centers the font's full height; height 60, top -15 and
				// bottom 4 give (60 - 4 + 15) / 2 = 35.
				int textOffset = (bounds.height() - metrics.bottom - metrics.top) / 2;
				canvas.drawText(leftText, startX, textOffset, labelPaint);
				startX += leftTextWidth;
			}
			// Pairs must be drawn left to right in this order, because each call returns the
			// cursor for the next; the last argument selects the separator or label that follows.
			if (showHours) {
				startX = drawDigitPair(canvas, hours, verticalOffset, startX, digitOffset, bounds.height(), 0);
			}
			startX = drawDigitPair(canvas, minutes, verticalOffset, startX, digitOffset, bounds.height(), 1);
			startX = drawDigitPair(canvas, seconds, verticalOffset, startX, digitOffset, bounds.height(), 2);

			if (showFourthDigit) {
				startX = drawDigitPair(canvas, hundredths, verticalOffset, startX, digitOffset, bounds.height(), 3);
			}
		} catch (Exception e) {
			// A failure anywhere stops drawing partway and is printed only when the debug flag is
			// on.
			if (Log.D) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the width of the labels plus their gaps and stores each label's width for
	 * drawDigitPair. The hours and minutes labels take two gaps each, the seconds label two when
	 * the fourth pair follows and one otherwise, and a shown fourth label one.
	 */
	private int measureLabels(int labelGap) {
		int width = 0;
		// A fresh array on each call, so slots that are not measured stay 0 and drawDigitPair
		// advances only by the gap there.
		labelWidths = new int[4];
		Rect subRect = new Rect();
		// Any exception stops the sum and returns the width measured so far.
		try {
			if (showHours) {
				labelPaint.getTextBounds(labels[0], 0, labels[0].length(), subRect);
				labelWidths[0] = subRect.width();
				width += subRect.width() + 2 * labelGap;
			}
			labelPaint.getTextBounds(labels[1], 0, labels[1].length(), subRect);
			labelWidths[1] = subRect.width();
			width += subRect.width() + 2 * labelGap;
			labelPaint.getTextBounds(labels[2], 0, labels[2].length(), subRect);
			labelWidths[2] = subRect.width();
			width += subRect.width() + (showFourthDigit ? 2 : 1) * labelGap;
			if (showFourthDigit && showFourthLabel) {
				labelPaint.getTextBounds(labels[3], 0, labels[3].length(), subRect);
				labelWidths[3] = subRect.width();
				width += subRect.width() + labelGap;
			}
		} catch (Exception e) {
		}
		return width;
	}

	/**
	 * Draws up to the last three characters of a value and returns the cursor after the separator
	 * that follows. "123" draws boxes 1, 2 and 3; "5" draws an empty box and then 5; an empty
	 * value draws two empty boxes; characters before the last three are not drawn.
	 */
	private float drawDigitPair(Canvas canvas, CharSequence number, int verticalOffset, float startOffset, float digitOffset,
			int height, int idx) {
		String b = "";
		String c = "";
		int separatorCount = number.length();
		if (separatorCount > 2) {
			// a third digit gets its own box in front of the last two
			String a = String.valueOf(number.charAt(separatorCount - 3));
			startOffset = drawDigitBox(canvas, a, verticalOffset, startOffset, digitOffset);
			startOffset += digitGap;
			b = String.valueOf(number.charAt(separatorCount - 2));
			c = String.valueOf(number.charAt(separatorCount - 1));
		} else {
			if (separatorCount == 2) {
				b = String.valueOf(number.charAt(0));
				c = String.valueOf(number.charAt(1));
			} else if (separatorCount == 1) {
				c = String.valueOf(number.charAt(0));
			}
		}

		startOffset = drawDigitBox(canvas, b, verticalOffset, startOffset, digitOffset);
		startOffset += digitGap;
		startOffset = drawDigitBox(canvas, c, verticalOffset, startOffset, digitOffset);
		// A gap always follows the second box, even when no separator comes after it.
		startOffset += separatorGap;
		if(useColons){
			// Colons follow hours and minutes, follow seconds only when the fourth pair is shown,
			// and never follow the fourth pair.
			if (idx != 3 && (idx != 2 || showFourthDigit)) {
				canvas.drawText(":", startOffset, digitOffset, digitPaint);
				startOffset += (colonWidth + separatorGap);
			}
		}else{
			// The fourth label is drawn only when setLabels received a non-empty one.
			if(idx != 3 || showFourthLabel){
				FontMetricsInt metrics = labelPaint.getFontMetricsInt();
				int textOffset = (height - metrics.bottom - metrics.top) / 2;
				canvas.drawText(labels[idx], startOffset, textOffset, labelPaint);
			}
			// The cursor advances by the measured label width even when the label is skipped.
			startOffset += (labelWidths[idx]+separatorGap);
		}
		return startOffset;
	}

	// draw number centred in box
	private float drawDigitBox(Canvas canvas, String digit, int verticalOffset, float startOffset, float digitOffset) {
		// The box starts at the cursor and spans boxWidth by boxHeight from verticalOffset down.
		RectF textBounds = new RectF(startOffset, verticalOffset, startOffset + boxWidth, verticalOffset + boxHeight);
		switch (style) {
		case 1:
			// Corner radius of 3 dp converted to pixels.
			canvas.drawRoundRect(textBounds, DPIUtil.dip2px(3.0F), DPIUtil.dip2px(3.0F), boxPaint);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			// Styles 2 to 5 draw no box at all unless a nine-patch bitmap is loaded.
			drawNinePatch(canvas, textBounds);
			break;
		default:
			canvas.drawRect(textBounds, boxPaint);
			break;

		}
		canvas.drawText(digit, startOffset + centerTextX(digitPaint, digit), digitOffset, digitPaint);
		// The caller adds any gap that follows the box.
		return startOffset + boxWidth;
	}

	/**
	 * Returns the left inset that centers the text in a box; boxWidth 38 and a text width of 10
	 * give 14, and empty text gives 0.
	 */
	private float centerTextX(Paint textPaint, String digit) {
		float offset;
		if (!TextUtils.isEmpty(digit)) {
			float textWidth = textPaint.measureText(digit);
			offset = (boxWidth - textWidth) / 2;
		} else {
			offset = 0;
		}
		return offset;
	}

	public void drawNinePatch(Canvas canvas, RectF textBounds) {
		// Only a bitmap that carries nine-patch data is drawn, stretched to fill the box.
		if (decorBitmap != null && NinePatch.isNinePatchChunk(decorBitmap.getNinePatchChunk())) {
			new NinePatch(decorBitmap, decorBitmap.getNinePatchChunk(), null).draw(canvas, textBounds);
		}
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	/**
	 * Null is ignored and the previous value is kept; the other value setters work the same way.
	 */
	public void setHours(CharSequence hours) {
		if (hours != null) {
			this.hours = hours;
		}
	}

	public void setMinutes(CharSequence minutes) {
		if (minutes != null) {
			this.minutes = minutes;
		}
	}

	public void setSeconds(CharSequence seconds) {
		if (seconds != null) {
			this.seconds = seconds;
		}
	}

	public void setHundredths(CharSequence hundredths) {
		if (hundredths != null) {
			this.hundredths = hundredths;
		}
	}

	public void setDigitColor(int digitColor) {
		this.digitColor = digitColor;
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setBoxSize(int boxWidth, int boxHeight) {
		this.boxWidth = boxWidth;
		this.boxHeight = boxHeight;
	}

	public void setDigitTextSize(float textSize) {
		if (this.digitPaint != null) {
			digitPaint.setTextSize(textSize);
		}
	}

	public void setLabelTextSize(float textSize) {
		if (this.labelPaint != null) {
			labelPaint.setTextSize(textSize);
		}
	}

	/**
	 * Also stored because draw resets the paint's typeface on each pass, using monospace when this
	 * is null.
	 */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if (this.digitPaint != null) {
			digitPaint.setTypeface(typeface);
		}
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	/**
	 * labelGap becomes the gap around colons and labels; gap is the space between boxes.
	 */
	public void setSpacing(int leftTextGap, int labelGap, int gap) {
		this.leftTextGap = leftTextGap;
		this.separatorGap = labelGap;
		this.digitGap = gap;
	}

	/**
	 * Styles 2 to 5 overwrite the digit and label colors and load the box bitmap, so color setters
	 * must run afterward to override them; these styles keep the box paint's previous fill style.
	 * Values outside 0 to 5 change only the stored style.
	 */
	public void setStyle(int style, Resources resources) {
		this.style = style;
		switch (style) {
		case 0:
			boxPaint.setStyle(Style.STROKE);
			break;
		case 1:
			boxPaint.setStyle(Style.FILL);
			break;
		case 2:
			setLabelColor(Color.WHITE);
			setDigitColor(Color.BLACK);
			decorBitmap = BitmapFactory.decodeResource(resources, R.drawable.babel_countdown_white);
			break;
		case 3:
			setLabelColor(Color.BLACK);
			setDigitColor(Color.WHITE);
			decorBitmap = BitmapFactory.decodeResource(resources, R.drawable.babel_countdown_black);
			break;
		case 4:
			setLabelColor(Color.BLACK);
			setDigitColor(Color.WHITE);
			decorBitmap = BitmapFactory.decodeResource(resources, R.drawable.babel_countdown_red);
			break;
		case 5:
			setLabelColor(Color.WHITE);
			setDigitColor(Color.WHITE);
			decorBitmap = BitmapFactory.decodeResource(resources, R.drawable.babel_countdown_red);
			break;
		default:
			break;

		}

	}

	public void setShowHours(boolean showHours) {
		this.showHours = showHours;
	}

	public void setShowFourthDigit(boolean showFourthDigit) {
		this.showFourthDigit = showFourthDigit;
	}

	public void setLabels(String hours, String minutes, String seconds, String hundredths) {
		// No method here sets useColons back, so labels stay in use from this call on.
		useColons = false;
		labels = new String[4];
		if(!TextUtils.isEmpty(hours))
			labels[0] = hours;
		else {
			// An empty hours, minutes or seconds label falls back to ":".
			labels[0] = ":";
		}
		if(!TextUtils.isEmpty(minutes))
			labels[1] = minutes;
		else {
			labels[1] = ":";
		}
		if(!TextUtils.isEmpty(seconds))
			labels[2] = seconds;
		else {
			labels[2] = ":";
		}
		labels[3] = hundredths;
		// The fourth label has no fallback and is shown only when non-empty.
		showFourthLabel = !TextUtils.isEmpty(hundredths);
	}

}
