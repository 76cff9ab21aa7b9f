/*
 * Moves the calendar pager back by one week and logs the switch.
 */
package com.weltetia.app.mall.localreminder;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PreviousWeekClickListener implements View.OnClickListener {
	final JDReminderCalendarView calendarView;

	PreviousWeekClickListener(JDReminderCalendarView view) {
		this.calendarView = view;
	}

	public void onClick(View v) {
		// ViewPager clamps a negative index to 0, so a tap on the first week leaves the pager
		// where it is.
		this.calendarView.pager.setCurrentItem(this.calendarView.pager.getCurrentItem() - 1);
		JDMtaUtils.onClick(this.calendarView.getContext(), "MyCalendar_SwitchWeek", JDReminderActivity.class.getName());
	}
}
