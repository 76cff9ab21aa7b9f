/*
 * Draws the view's text itself rather than through TextView's own layout. The inner layout splits
 * the string into lines by adding up per-character widths against the measured width less padding,
 * and onDraw paints those lines at the baselines TextView reports for the same line indices. Text
 * changes and setMaxLines mark the view dirty, and the next onDraw re-splits the string if it
 * changed. When the last line plus reservedWidth reaches the full width, the view sets its text
 * again and asks TextView for one extra line.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class PromotionMultiLineTextView extends TextView {

	/**
	 * Set by text changes, setMaxLines and the splitter; onDraw clears it before acting on it, so
	 * each change is handled on one draw.
	 */
	boolean mIsDirty = false;
	/**
	 * Width in pixels of the last split line, or 0 when that line plus reservedWidth reaches
	 * maxWidth; left unchanged when the text is empty or ends in a newline.
	 */
	public int remainWidth;
	/**
	 * Built lazily on first use with the width measured at that moment; that width is not
	 * recomputed afterwards.
	 */
	WrappedTextLayout textLayout;
	/**
	 * Raised by the splitter when the reserved width does not fit after the last line; onDraw
	 * consumes it by adding one line.
	 */
	boolean needNewLine = false;
	private Rect mRect;
	/**
	 * Makes the setLines call in onDraw run on the first draw only.
	 */
	boolean flag;
	private int reservedWidth;
	private CountTextFinishListener countListener;

	public PromotionMultiLineTextView(Context context) {
		super(context);
		init();
	}

	public PromotionMultiLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PromotionMultiLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mRect = new Rect();
	}

	public interface CountTextFinishListener {
		void onCountTextFinish();
	}

	public void setCountTextFinishListener(CountTextFinishListener countListener) {
		this.countListener = countListener;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		mIsDirty = true;
	}

	@Override
	public int getLineCount() {
		// Reports the custom layout's count, not TextView's; the first call also builds
		// textLayout, so calling it before measurement fixes the width at 0.
		return getTextLayout().getLineCount();
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		mIsDirty = true;
	}

	public void setReservedWidth(int reservedWidth) {
		this.reservedWidth = reservedWidth;
	}

	private int getDrawBaseline(int line) {
		Layout own = getLayout();
		if (own == null || line < own.getLineCount()) {
			return getLineBounds(line, mRect);
		}
		int last = own.getLineCount() - 1;
		return getLineBounds(last, mRect) + (line - last) * getLineHeight();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) { // 动态换行
		// Sizes TextView to the custom line count once, so the view's height has room for the
		// custom lines.
		if (!flag) {
			setLines(getLineCount());
			flag = true;
		}
		WrappedTextLayout layout = getTextLayout();
		if (mIsDirty) {
			mIsDirty = false;
			String text = getText().toString();
			if (!layout.getText().equals(text) && !needNewLine) {
				layout.updateText(text);
			}
			if (needNewLine) { // 对排列不下时添加新行
				needNewLine = false;
				// setText fires onTextChanged, which sets mIsDirty again, so the next draw repeats
				// this block with the pending line already granted.
				setText(text);
				setLines(getLineCount() + 1);
			}
			// The custom layout always draws up to 100 lines, whatever value was passed to
			// setMaxLines.
			if (layout.maxLines != 100) {
				layout.maxLines = 100;
			}
		}
		layout.draw(canvas);
	}

	@SuppressLint("NewApi")
	private WrappedTextLayout getTextLayout() {
		if (textLayout == null) {
			TextPaint paint = getPaint();
			paint.setColor(getCurrentTextColor());
			paint.drawableState = getDrawableState();
			textLayout = new WrappedTextLayout(getText().toString(), paint, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
			textLayout.maxLines = 100;
		}
		return textLayout;
	}

	private class WrappedTextLayout {

		private String mText;
		ArrayList<String> lines = new ArrayList<>();
		int maxWidth;
		public int maxLines;
		private TextPaint textPaint;

		public WrappedTextLayout(String text, TextPaint paint, int width) {
			maxWidth = width;
			textPaint = paint;
			mText = text;
			splitLines();
		}

		/**
		 * Newlines end a line and are dropped; otherwise rounded-up glyph widths accumulate, and
		 * once they exceed maxWidth with at least one character on the line, the line closes
		 * before that character and i-- retries it. Example: maxWidth 100 and 40-pixel glyphs give
		 * 40, 80, 120, so two characters per line.
		 */
		private void splitLines() { // 对行添加文字
			lines.clear();
			int start = 0;
			int width = 0;
			for (int i = 0; i < mText.length(); i++) { // 把每行的字添加进行

				char c = mText.charAt(i);
				float[] tempFloats = new float[1];
				String tempStr = String.valueOf(c);
				textPaint.getTextWidths(tempStr, tempFloats); // 获取字宽
				if (c == '\n') {
					lines.add(mText.substring(start, i));
					start = i + 1;
					width = 0;
				} else {
					width += (int) Math.ceil(tempFloats[0]);
					// A width of 0 stops splitting at the first non-newline character, keeping
					// only the lines ended by newlines before it.
					if (maxWidth == 0) {
						break;
					}
					if (width > maxWidth && i > start) { // 超出视图宽度
						lines.add(mText.substring(start, i));
						start = i;
						width = 0;
						i--;
					} else {
						if (i == mText.length() - 1) {
							lines.add(mText.substring(start, mText.length()));
							if (reservedWidth + width >= maxWidth) { // 在最后一个字超出欲保留字宽度时添加新行
								mIsDirty = true;
								needNewLine = true;
								remainWidth = 0;
							} else {
								remainWidth = width;
							}
						}
					}
				}
			}
		}

		public void draw(Canvas canvas) {
			// Draws min(maxLines, line count) lines when maxLines is positive, otherwise every
			// line.
			int max = maxLines > 0 ? maxLines <= lines.size() ? maxLines : lines.size() : lines.size();
			for (int i = 0; i < max; i++) {
				String str = lines.get(i);
				if (i == max - 1) {
					// Called on every draw that has lines to paint, so setCountTextFinishListener
					// must be called before then.
					countListener.onCountTextFinish();
					if (i < lines.size() - 1) {
						// When more lines exist than are drawn, the last three characters of the
						// final drawn line become "...".
						str = str.substring(0, str.length() - 3) + "...";
					}
				}
				// A failure on one line is logged and the remaining lines still draw.
				try {
					// The y position comes from TextView's own line bounds for the same index, continued
					// by the line height past TextView's own last line.
					canvas.drawText(str, getPaddingLeft(), getPaddingTop() + getDrawBaseline(i), textPaint);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		public void updateText(String text) {
			mText = text;
			splitLines();
		}

		public String getText() {
			return mText;
		}

		public int getLineCount() {
			return lines.size();
		}
	}
}
