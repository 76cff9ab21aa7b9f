package com.jd.lottery.lib.tools.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Dates of the football issues, whose numbers begin with the day: "20140329001" is 29 March 2014. */
public class DateUtils {
	private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	/** The mall stops selling a day's matches at this hour of the issue day. */
	private static final int LAST_SALE_HOUR = 22;

	private DateUtils() {
	}

	/** The day of the week of an issue: "周六". */
	public static String getWeekDay(String issueNumber) {
		return WEEK_DAYS[issueDay(issueNumber).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** When the mall stops selling a match: its own deadline, but no later than 22:00 of its issue day. */
	public static long getJingDongLastBuyTime(String bigIssueNumber, long lastBuyTime) {
		Calendar close = issueDay(bigIssueNumber);
		close.set(Calendar.HOUR_OF_DAY, LAST_SALE_HOUR);
		return Math.min(lastBuyTime, close.getTimeInMillis());
	}

	private static Calendar issueDay(String issueNumber) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
		calendar.clear();
		calendar.set(Integer.parseInt(issueNumber.substring(0, 4)), Integer.parseInt(issueNumber.substring(4, 6)) - 1,
				Integer.parseInt(issueNumber.substring(6, 8)));
		return calendar;
	}
}
