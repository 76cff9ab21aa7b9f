/*
 * Orders JDReminder objects by ascending insert time.
 */
package com.weltetia.app.mall.localreminder;

import com.weltetia.common.entity.JDReminder;

import java.util.Comparator;

final class InsertTimeComparator implements Comparator {
	final JDReminderListView listView;

	InsertTimeComparator(JDReminderListView view) {
		this.listView = view;
	}

	/**
	 * Explicit comparisons return -1, 1 or 0, so a large gap between two long times cannot
	 * overflow an int result. A non-JDReminder argument throws ClassCastException.
	 */
	public int compare(Object first, Object second) {
		int i = 0;
		if (((JDReminder) first).getInsertTime() < ((JDReminder) second)
				.getInsertTime()) {
			i = -1;
		} else if (((JDReminder) first).getInsertTime() > ((JDReminder) second)
				.getInsertTime()) {
			i = 1;
		}
		return i;
	}
}
