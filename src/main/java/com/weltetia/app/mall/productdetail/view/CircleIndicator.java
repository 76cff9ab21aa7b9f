/*
 * Draws count dots, each centred in a cell four radii wide, with the dot at index current in red.
 * initData re-measures and redraws, while setCurrentPage only redraws.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 翻页的圆点指示：每页一个圆点，当前页为红色
 */
public class CircleIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int radius = DPIUtil.dip2px(3);
	private int count;
	private int current;

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initData(int count, int current) {
		this.count = count;
		this.current = current;
		requestLayout();
		invalidate();
	}

	public void setCurrentPage(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(count * radius * 4, widthMeasureSpec), resolveSize(radius * 4, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = (getWidth() - count * radius * 4) / 2f;
		for (int i = 0; i < count; i++) {
			// An index outside 0 to count-1 leaves every dot grey.
			paint.setColor(i == current ? Color.RED : Color.LTGRAY);
			// The dots are centred as a row: count 3 and radius 6 in a 100 px view give left 14
			// and centres at 26, 50 and 74.
			canvas.drawCircle(left + radius * 2 + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
