/*
 * Moves the calendar pager forward by one week and logs the switch.
 */
package com.weltetia.app.mall.localreminder;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class NextWeekClickListener implements View.OnClickListener {
	final JDReminderCalendarView calendarView;

	NextWeekClickListener(JDReminderCalendarView view) {
		this.calendarView = view;
	}

	public void onClick(View v) {
		// ViewPager clamps an index past the last page, so a tap on the final week leaves the
		// pager where it is.
		this.calendarView.pager.setCurrentItem(this.calendarView.pager.getCurrentItem() + 1);
		JDMtaUtils.onClick(this.calendarView.getContext(), "MyCalendar_SwitchWeek", JDReminderActivity.class.getName());
	}
}
