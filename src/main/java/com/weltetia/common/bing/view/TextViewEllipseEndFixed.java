/*
 * Applies its own end ellipsis instead of TextView's. On the first draw after the text, size,
 * padding, spacing or line limit changes, the layout is checked. If it has more lines than the
 * limit, the text is cut at the end of the last allowed line, trimmed further when the ellipsis
 * would not fit, and given "…". The ellipsisApplied flag marks whether the current layout has been
 * handled, and getText returns the untruncated text kept in originalText.
 */
package com.weltetia.common.bing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 解决TextView默认省略号显示不准的问题
 *
 */
public class TextViewEllipseEndFixed extends TextView {
	private int ellipsisWidth;
	private int maxLines;
	private boolean singleLine;
	private CharSequence originalText;
	private boolean ellipsisApplied = false;

	public TextViewEllipseEndFixed(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextViewEllipseEndFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewEllipseEndFixed(Context context) {
		super(context);
	}

	@Override
	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
		super.setSingleLine(singleLine);
	}

	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		// A limit of one line or less marks the text as handled, so onDraw does no custom cut
		// until a later change resets the flag.
		this.ellipsisApplied = maxLines <= 1;
		super.setMaxLines(maxLines);
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		this.ellipsisApplied = false;
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		ellipsisApplied = false;
		originalText = null;
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		ellipsisApplied = false;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		ellipsisApplied = false;
		super.setPadding(left, top, right, bottom);
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// END is not passed to super; single-line mode is turned off so the text can wrap past the
		// limit and be measured in onDraw. Any other mode goes to super and disables the custom
		// cut.
		if (where.equals(TextUtils.TruncateAt.END)) {
			this.ellipsisApplied = false;
			if (singleLine) {
				this.setSingleLine(false);
			}
		} else {
			super.setEllipsize(where);
			this.ellipsisApplied = true;
		}
	}

	@Override
	public CharSequence getText() {
		// After a cut, callers still get the full text rather than the shortened one.
		return (originalText != null) ? originalText : super.getText();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!ellipsisApplied) {
			ellipsisApplied = true;
			Layout layout = super.getLayout();
			// An unset limit of 0 is treated as one line.
			int max = maxLines > 0 ? maxLines : 1;
			if (layout.getLineCount() > max) {
				// compute ellipis width
				if (ellipsisWidth == 0)
					ellipsisWidth = (int) getPaint().measureText("\u2026");

				CharSequence full = getText();
				int layoutWidth = layout.getWidth();
				int stop = (int) layout.getLineWidth(max - 1);
				int pos = layout.getLineEnd(max - 1);
				// 省略号放不下时,按字号宽度估算需要往前截掉的字符数
				if (ellipsisWidth + stop > layoutWidth) {
					int temp = ellipsisWidth + stop - layoutWidth;
					int index = (int) ((float) temp / super.getTextSize());
					pos -= (temp % super.getTextSize() == 0) ? index : index + 1;
				}
				super.setText(full.subSequence(0, pos) + "\u2026");
				// Stored after setText, because setText triggers onTextChanged, which clears
				// originalText.
				originalText = full;
			}
		}
		super.onDraw(canvas);
	}
}
