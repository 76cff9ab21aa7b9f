/*
 * A TextView that draws one calendar day. It keeps boolean flags and a range position, and it
 * exposes them as custom drawable states so that state-list resources can style the cell. Each
 * setter stores its value and calls refreshDrawableState, which makes the view call
 * onCreateDrawableState again to rebuild the state array. Some setters also change the text: the
 * today, tomorrow and day-after-tomorrow setters replace it with a label, and setRangeState
 * appends to or strips whatever text is present at the time of the call. The public highlighted
 * field has no setter, so writing it directly only shows up at the next drawable-state refresh.
 */
package com.weltetia.common.model.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 日历单日的显示
 * 
 */
public class CalendarCellView extends TextView {
	/**
	 * 是否可用的状态标识
	 */
	private boolean isSelectable = false;
	/**
	 * 是否当月的状态标识
	 */
	private boolean currentMonth = false;
	/**
	 * 是否今天的状态标识
	 */
	private boolean today = false;
	/**
	 * 是否明天的状态标识
	 */
	private boolean tomorrow = false;
	/**
	 * 是否后天的状态标识
	 */
	private boolean afterTomorrow = false;
	/**
	 * 是否高亮的状态标识
	 */
	public boolean highlighted = false;
	/**
	 * 被选择范围内的标识
	 */
	private CalendarDayState.RangeState rangeState = CalendarDayState.RangeState.NONE;

	public CalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectable(boolean isSelectable) {
		this.isSelectable = isSelectable;
		refreshDrawableState();
	}

	public void setCurrentMonth(boolean isCurrentMonth) {
		this.currentMonth = isCurrentMonth;
		refreshDrawableState();
		// Cells outside the current month are blanked. Passing false to the label setters below
		// leaves the text as it is.
		if (!isCurrentMonth) {
			setText("");
		}
	}

	public void setToday(boolean isToday) {
		this.today = isToday;
		refreshDrawableState();
		if (isToday) {
			setText("今天");
		}
	}

	public void setTomorrow(boolean isTomorrow) {
		this.tomorrow = isTomorrow;
		refreshDrawableState();
		if (isTomorrow) {
			setText("明天");
		}
	}

	public void setAfterTomorrow(boolean isAfterTomorrow) {
		this.afterTomorrow = isAfterTomorrow;
		refreshDrawableState();
		if (isAfterTomorrow) {
			setText("后天");
		}
	}

	public void setRangeState(CalendarDayState.RangeState rangeState) {
		// The suffix goes onto the current text, so a cell showing "明天" that gets FIRST shows
		// "明天\n去程".
		if (rangeState == CalendarDayState.RangeState.FIRST) {
			setText(getText() + "\n去程");
		} else if (rangeState == CalendarDayState.RangeState.LAST) {
			setText(getText() + "\n返程");
		} else if (rangeState == CalendarDayState.RangeState.FIRST_LAST) {
			setText(getText() + "\n往返");
		} else {
			// NONE and MIDDLE strip every known suffix, including "\n出发", which no branch here
			// appends.
			setText(getText().toString().replace("\n去程", "").replace("\n返程", "").replace("\n往返", "").replace("\n出发", ""));
		}
		this.rangeState = rangeState;
		refreshDrawableState();
	}
	/**
	 * Each array holds one custom attribute, merged into the drawable state when its flag is set.
	 */
	private static final int[] SELECTABLE_STATE = { R.attr.state_selectable };
	private static final int[] CURRENT_MONTH_STATE = { R.attr.state_current_month };
	private static final int[] TODAY_STATE = { R.attr.state_today };
	private static final int[] TOMORROW_STATE = { R.attr.state_tomorrow };
	private static final int[] AFTER_TOMORROW_STATE = { R.attr.state_atomorrow };
	private static final int[] HIGHLIGHTED_STATE = { R.attr.state_highlighted };
	private static final int[] RANGE_FIRST_STATE = { R.attr.state_range_first };
	private static final int[] RANGE_MIDDLE_STATE = { R.attr.state_range_middle };
	private static final int[] RANGE_LAST_STATE = { R.attr.state_range_last };
	private static final int[] RANGE_FIRST_LAST_STATE = { R.attr.state_range_first_last };

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks the superclass for five slots beyond the caller's extra space, to hold the custom
		// states merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
		if (isSelectable) {
			mergeDrawableStates(drawableState, SELECTABLE_STATE);
		}
		if (currentMonth) {
			mergeDrawableStates(drawableState, CURRENT_MONTH_STATE);
		}
		if (today) {
			mergeDrawableStates(drawableState, TODAY_STATE);
		}
		if (tomorrow) {
			mergeDrawableStates(drawableState, TOMORROW_STATE);
		}
		if (afterTomorrow) {
			mergeDrawableStates(drawableState, AFTER_TOMORROW_STATE);
		}
		if (highlighted) {
			mergeDrawableStates(drawableState, HIGHLIGHTED_STATE);
		}
		// The else-if chain merges at most one range state, since the range positions exclude one
		// another.
		if (rangeState == CalendarDayState.RangeState.FIRST) {
			mergeDrawableStates(drawableState, RANGE_FIRST_STATE);
		} else if (rangeState == CalendarDayState.RangeState.MIDDLE) {
			mergeDrawableStates(drawableState, RANGE_MIDDLE_STATE);
		} else if (rangeState == CalendarDayState.RangeState.LAST) {
			mergeDrawableStates(drawableState, RANGE_LAST_STATE);
		} else if (rangeState == CalendarDayState.RangeState.FIRST_LAST) {
			mergeDrawableStates(drawableState, RANGE_FIRST_LAST_STATE);
		}
		return drawableState;
	}
}
