/*
 * Radio group that places its children left to right and wraps to a new row when the next child
 * would pass the group's width. Items are 11dp apart and rows are 10dp apart. onMeasure and
 * onLayout repeat the same width and row arithmetic, so they must change together, or children
 * land outside the measured height.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

public class DeliveryServiceRadioGroup extends RadioGroup {
	
	private final static int VERTICAL = DPIUtil.dip2px(10);
	private final static int HORIZONTAL = DPIUtil.dip2px(11);

	public DeliveryServiceRadioGroup(Context context) {
		super(context);
	}
	public DeliveryServiceRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		int rows = 0;
		int columns = 0;
		int accumulatedWidth = 0;
		int accumulatedHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			// Children are measured unconstrained and take their preferred size; a
			// DeliveryServiceRadioButton reports its 160dp by 27dp default.
			child.measure(0,0);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			accumulatedWidth += childWidth + (columns == 0 ? 0 : HORIZONTAL);
			accumulatedHeight = rows * (childHeight + VERTICAL) + childHeight;
			// Example with parent width 1000, children 480 wide and 81 tall, item gap 33 and row
			// gap 30: the second child brings the width to 993 and stays on the first row. The
			// third brings it to 1506 and wraps, so the height becomes 81 + 111 = 192.
			if (accumulatedWidth > parentWidth) {
				rows++;
				columns = 0;
				accumulatedWidth = childWidth;
				accumulatedHeight += (childHeight + VERTICAL);
			}
			columns++;
		}
		// With no visible children the height is 0; the width is always the spec size.
		setMeasuredDimension(parentWidth, accumulatedHeight);
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int parentWidth = (r - l);
		int accumulateLineWidth = 0;
		int accumulateLineHeight = 0;
		int lines = 0;
		int columns = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			
			accumulateLineWidth += width + (columns == 0 ? 0 : HORIZONTAL);
			accumulateLineHeight = lines * (height + VERTICAL) + height;
			
			if (accumulateLineWidth > parentWidth) {
				columns = 0;
				lines++;
				accumulateLineWidth = width;
				accumulateLineHeight += (height + VERTICAL);
			}
			columns++;
			int left = accumulateLineWidth - width;
			int right = accumulateLineWidth;
			int bottom = accumulateLineHeight;
			int top = accumulateLineHeight - height;
			child.layout(left, top, right, bottom);
		}
		
	}
	

}
