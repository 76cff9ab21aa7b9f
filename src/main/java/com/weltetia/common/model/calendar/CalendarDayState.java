package com.weltetia.common.model.calendar;

import java.util.Date;

/**
 * 日历中一天的显示状态：日期、是否本月、可选、选中、今天/明天/后天、高亮与所在选择范围的位置
 */
public class CalendarDayState {

	/**
	 * 在选中范围中的位置；FIRST_LAST 表示起止为同一天
	 */
	public enum RangeState {
		NONE, FIRST, MIDDLE, LAST, FIRST_LAST
	}

	public final Date date;
	public final int value;
	public final boolean currentMonth;
	public final boolean isSelectable;
	public final boolean today;
	public final boolean tomorrow;
	public final boolean afterTomorrow;
	public boolean isSelected;
	public boolean highlighted;
	private RangeState rangeState = RangeState.NONE;

	CalendarDayState(Date date, int value, boolean currentMonth, boolean isSelectable,
			boolean today, boolean tomorrow, boolean afterTomorrow) {
		this.date = date;
		this.value = value;
		this.currentMonth = currentMonth;
		this.isSelectable = isSelectable;
		this.today = today;
		this.tomorrow = tomorrow;
		this.afterTomorrow = afterTomorrow;
	}

	public RangeState getRangeState() {
		return rangeState;
	}

	void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
	}
}
