/*
 * Draws the title text on at most two lines with its own paint, replacing TextView's rendering,
 * and ends the last drawn line with "..." when the text runs past it. onMeasure sets the height
 * from an estimated line count capped at maxLinesNum, using the same line height that onDraw uses.
 * Line height and first baseline are computed once from the paint at construction.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class TextViewForSearchTitle extends TextView {

	// 获得要显示的文本内容
	private String content;
	// 获得一行文本在Y轴上所占像素位数
	private float lineHeight;
	// 设置文本左边距
	private float startX;
	// 设置第一行文本在Y轴上的位置
	private float firstBaseline;
	// 获得该控件的宽度
	private int width;
	private Paint paint;

	// 该控件最多能显示几行文本
	private int maxLinesNum = 2;

	public TextViewForSearchTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	/**
	 * Uses TextView's own paint, so later text-size changes alter glyph widths but not lineHeight
	 * or firstBaseline.
	 */
	private void initPaint() {
		paint = getPaint();
		paint.setColor(getCurrentTextColor());
		// 计算每行所占的像素
		Paint.FontMetrics fm = paint.getFontMetrics();
		lineHeight = fm.descent - fm.ascent;
		// 计算第一行文本的基线位置
		firstBaseline = lineHeight - DPIUtil.dip2px(3.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getLayout() != null) {
			// Only after a layout exists: height is the estimated lines times line height, rounded
			// up, plus the compound top and bottom padding.
			int measuredHeight = (int) Math.ceil(measureTextHeight(getText().toString())) + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
			this.setMeasuredDimension(this.getMeasuredWidth(), measuredHeight);
		}
	}

	private float measureTextHeight(String mText) {
		// Estimates lines from total text width over view width, e.g. 500px of text in 200px gives
		// ceil(2.5) = 3, capped to 2; empty text gives 0 lines.
		int lines = (int) Math.ceil(getPaint().measureText(mText) / this.getMeasuredWidth());
		lines = lines >= maxLinesNum ? maxLinesNum : lines;
		return lines * (this.getPaint().getFontMetrics().descent - this.getPaint().getFontMetrics().ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = this.getWidth();
		content = getText().toString();
		float[] measuredWidth = new float[this.content.length()];
		this.paint.getTextWidths(content, measuredWidth);
		// Text that fits on one line is drawn in one piece.
		if (this.paint.measureText(content) <= width - startX) {
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(content, startX, firstBaseline, paint);
		} else {
			paint.setTextAlign(Paint.Align.LEFT);
			int lines = getMaxLinesNum(); // 一个TextView最多显示的行数
			String text = "";
			float lineWidth = 0;
			for (int start = 0, i = 0; i < lines && start < measuredWidth.length; i++) {
				int count = start;
				lineWidth = 0;
				// Adds glyphs while the line is below the available width, so the glyph that
				// crosses it is counted. Example: width 100 and 30px glyphs reach 120 at index 3;
				// count stays 3, so the line shows indices 0 to 2 and the next line starts at 3.
				for (int j = start; j < measuredWidth.length; j++) {
					if (lineWidth < width - startX) {
						lineWidth += measuredWidth[j];
						count = j;
					} else {
						break;
					}
				}
				// When the text ran out before the line filled, count becomes an exclusive end
				// that includes the last glyph.
				if (!(lineWidth >= width - startX)) {
					count++;
				}
				// An overflowing second line gives up two more characters to make room for "...",
				// if at least two are on it.
				if (i == 1 && lineWidth >= width - startX) {
					if (count - 2 >= start) { // 处理最后一行的文字显示（即防止行满后最后一个字显示不全）
						count -= 2;
					}
					text = content.substring(start, count) + "...";
					start = count;
				} else if (lines == 1) {
					if (count - 2 >= start) {
						count -= 2;
					}
					text = content.substring(start, count) + "...";
					start = count;
				} else {
					text = content.substring(start, count);
					start = count;
				}
				canvas.drawText(text, startX, firstBaseline + i * lineHeight, paint);
			}
		}
	}

	public int getMaxLinesNum() {
		return maxLinesNum;
	}

	@Override
	public boolean hasOverlappingRendering() {
		return false;
	}
}
