/*
 * Every selected date triggers CalendarDoneListener.onDone for the activity given at construction;
 * the date argument itself is not read here.
 */
package com.weltetia.common.model.calendar;

import java.util.Date;

/**
 * 每点选一天就检查是否已选够（单选一天、范围两天）：选够则由 CalendarDoneListener 返回结果并关闭日历，
 * 范围模式只选了起始日时继续等待结束日
 */
final class DateSelectionHandler implements CalendarPickerView.DateSelectListener {
	final CalendarDoneListener doneListener;

	DateSelectionHandler(CalendarActivity activity) {
		this.doneListener = new CalendarDoneListener(activity);
	}

	@Override
	public final void onDateSelected(Date date) {
		doneListener.onDone();
	}
}
