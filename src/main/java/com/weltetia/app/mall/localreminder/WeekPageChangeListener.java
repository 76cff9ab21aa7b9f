/*
 * Logs each week swipe with the one-based page number, then shows or hides the calendar's previous
 * and next arrows to match the selected page.
 */
package com.weltetia.app.mall.localreminder;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WeekPageChangeListener implements ViewPager.OnPageChangeListener {
	final JDReminderCalendarView calendarView;

	WeekPageChangeListener(JDReminderCalendarView view) {
		this.calendarView = view;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		JDMtaUtils.onClick(this.calendarView.getContext(),
				"MyCalendar_SwipeWeek",
				JDReminderActivity.class.getName(), (position + 1) + "");
		// Visibility 4 is INVISIBLE and 0 is VISIBLE. Page 0 hides the previous arrow and page 4
		// hides the next one. Pages 1 and 3 restore the arrow that the nearer end page hid. Any
		// other page, such as 2, shows both arrows.
		switch (position) {
		case 0: {
			this.calendarView.prevArrow.setVisibility(4);
			break;
		}
		case 1: {
			this.calendarView.prevArrow.setVisibility(0);
			break;
		}
		case 3: {
			this.calendarView.nextArrow.setVisibility(0);
			break;
		}
		case 4: {
			this.calendarView.nextArrow.setVisibility(4);
			break;
		}
		default: {
			this.calendarView.prevArrow.setVisibility(0);
			this.calendarView.nextArrow.setVisibility(0);
		}
		}
	}
}
