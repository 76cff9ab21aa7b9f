package com.weltetia.common.model.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一个月的表格：第 0 行为星期标题，其后最多六行为各周
 */
public class CalendarGridView extends LinearLayout {

	public CalendarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 只显示本月用到的周行
	 */
	public void setRowCount(int rowCount) {
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i <= rowCount ? VISIBLE : GONE);
		}
	}
}
