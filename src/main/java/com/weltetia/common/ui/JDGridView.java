/*
 * Grid that, unless its height is exact, measures with a very large AT_MOST height so it reports
 * the full height of all its rows. This suits a grid placed inside a scrolling parent.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 放在可滚动容器中的网格：高度不固定时展开显示全部格子
 */
public class JDGridView extends GridView {

	public JDGridView(Context context) {
		super(context);
	}

	public JDGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JDGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
			// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two
			// to fit the remaining 30 bits.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
