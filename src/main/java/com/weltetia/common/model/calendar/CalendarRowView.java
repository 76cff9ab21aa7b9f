/*
 * A calendar row forwards cell clicks to a single MonthView.OnCellSelectListener; once
 * setOnCellSelectListener runs, the row itself is the click listener of each child cell.
 */
package com.weltetia.common.model.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 日历中的一行（星期标题或一周）：点击某一天时把该格的 CalendarDayState（格子的 tag）交给监听
 */
public class CalendarRowView extends LinearLayout implements View.OnClickListener {
	private MonthView.OnCellSelectListener listener;

	public CalendarRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only children present at this call get the click listener, so cells must be added before the
	 * listener is set.
	 */
	public void setOnCellSelectListener(MonthView.OnCellSelectListener listener) {
		this.listener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null && v.getTag() instanceof CalendarDayState) {
			listener.onCellSelect((CalendarDayState) v.getTag());
		}
	}
}
