/*
 * An EditText drawn like ruled paper: onDraw strokes a horizontal line under each text row and
 * keeps adding lines to fill the height, then draws the text over them. A LinedEditTextWatcher is
 * attached at construction, and the same emoji check as in ContainsEmojiEditText is offered
 * statically.
 */
package com.weltetia.app.mall.shoppinggift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class LinedEditText extends EditText {

	/**
	 * Only the XML-inflation constructor exists, so the view is created from layouts.
	 */
	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.parseColor("#cec7bc"));
		initWatcher();
	}

	String lastText;
	int cursorPosition;
	boolean isRestoring;
	private Paint linePaint = new Paint();
	private float leftOffset; // 最左边的偏移量。
	private int bgColor;// 背景色

	@Override
	protected void onDraw(Canvas canvas) {
		// bgColor is 0 unless set, and drawing colour 0 leaves the canvas unchanged.
		canvas.drawColor(bgColor);

		int lCount = getLineCount();
		int actualCount = getHeight() / getLineHeight() + 1;// 当前需要现实的总共的行数
		// Takes the larger of the text's line count and the rows that fit. A height of 300 and
		// line height of 40 give 300/40 + 1 = 8, so 3 lines of text still get 8 rules.
		int count = lCount < actualCount ? actualCount : lCount;

		// 获取到顶部的距离
		int padingTop = getCompoundPaddingTop();

		for (int i = 0; i < count; i++) {
			// Line i sits at the compound top padding plus (i+1) line heights, raised by
			// getLineOffset.
			padingTop += getLineHeight();
			linePaint.setStrokeWidth(1);
			canvas.drawLine(0, padingTop - getLineOffset(), getRight(),
					padingTop - getLineOffset(), linePaint);
			canvas.save();
		}
		// Left padding becomes leftOffset + 10 px, which is 10 while leftOffset stays 0; the other
		// paddings are set to 0.
		setPadding((int) leftOffset + 10, 0, 0, 0);
		super.onDraw(canvas);
		canvas.restore();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	/**
	 * 16 dp, converted to pixels on every call.
	 */
	public float getLineOffset() {
		return DPIUtil.dip2px(16f);
	}

	private void initWatcher() {
		addTextChangedListener(new LinedEditTextWatcher(this));
	}

	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isValidChar(char keyChar) {
		if (keyChar == 0x0000)
			return true;
		if (keyChar == 0x0009)
			return true;
		if (keyChar == 0x000A)
			return true;
		if (keyChar == 0x000D)
			return true;
		if (keyChar >= 0x0020
				&& keyChar <= 0xD7FF)
			return true;
		if (keyChar >= 0xE000 && keyChar <= 0xFFFD)
			return true;
		if (keyChar >= 0x10000 && keyChar <= 0x10FFFF)
			return true; // [#x10000-#x10FFFF]

		return false;
	}
}
