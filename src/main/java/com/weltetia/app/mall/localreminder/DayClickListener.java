/*
 * Handles a tap on a day cell in any week page. It copies the tapped date into the selection of
 * every page's adapter and redraws each one, then posts the date on the default EventBus and logs
 * the click.
 */
package com.weltetia.app.mall.localreminder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

final class DayClickListener implements AdapterView.OnItemClickListener {
	final JDReminderCalendarPagerAdapter pagerAdapter;
	final WeekDayAdapter dayAdapter;

	DayClickListener(JDReminderCalendarPagerAdapter adapter, WeekDayAdapter weekDayAdapter) {
		pagerAdapter = adapter;
		dayAdapter = weekDayAdapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Date date = this.dayAdapter.getDateAt(position);
		int i = 0;
		// Every page gets the same date, so the selection arrow can show on only one day across
		// all weeks. Each page view must be a GridView backed by a WeekDayAdapter, or these casts
		// throw.
		while (i < this.pagerAdapter.pageViews.size()) {
			WeekDayAdapter weekdayAdapter = ((WeekDayAdapter) ((GridView) this.pagerAdapter.pageViews
					.get(i)).getAdapter());
			weekdayAdapter.setSelectedDate(date);
			weekdayAdapter.notifyDataSetChanged();
			++i;
		}

		// Subscribers receive the date with request id "1".
		EventBus.getDefault().post(new DateSelectedEvent("1", date));
		// The label is the one-based cell index plus the tag WeekDayAdapter set on the cell (1
		// when a spot shows, else 0). For example, position 2 with tag 1 gives "3_1".
		JDMtaUtils.onClick(this.pagerAdapter.context,
				"MyCalendar_DayofWeek",
				JDReminderActivity.class.getName(), (position + 1) + "_"
						+ view.getTag());
	}
}
