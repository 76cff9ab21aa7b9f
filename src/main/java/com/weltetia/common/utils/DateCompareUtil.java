/*
 * Sorts a date string into a code by where it falls against the day before a reference time, which
 * is a given string or the current moment. Both strings are parsed with one SimpleDateFormat. Each
 * getYesterday call moves the one shared Calendar back a day, so the second call yields two days
 * before.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期大小比较工具类
 *
 */
public class DateCompareUtil {

	/**
	 * 判断目标日期与参数时间的前一天的关系
	 * 
	 * @param yesterday
	 *            目标日期
	 * @param simpleDateFormat
	 *            时间格式
	 * @param realTimeStr
	 *            参数时间，为空时使用当前时间
	 * @return -4:目标日期为空 -3:与参数时间不在同一年 -2:早于参数时间的前两天 -1:为参数时间的前两天 0:为参数时间的前一天 1:晚于参数时间的前一天
	 * @throws Exception
	 *             日期解析失败时
	 */
	public static int compareDateToYesterday(String yesterday, String simpleDateFormat, String realTimeStr) throws Exception {
		if (TextUtils.isEmpty(simpleDateFormat))
			simpleDateFormat = "yyyy-MM-dd";

		if (StringUtil.isEmpty(yesterday)) {
			return -4;
		}

		SimpleDateFormat format = new SimpleDateFormat(simpleDateFormat);
		Date yesterdayDate = format.parse(yesterday);

		Calendar nowDateCalendar;
		if (TextUtils.isEmpty(realTimeStr)) {
			nowDateCalendar = Calendar.getInstance();
		} else {
			Date realTime = format.parse(realTimeStr);
			nowDateCalendar = Calendar.getInstance();
			nowDateCalendar.setTime(realTime);
		}

		Calendar yesterdayCalendar = Calendar.getInstance();
		yesterdayCalendar.setTime(yesterdayDate);
		// This year test runs first, so a target in another calendar year gives -3 even when it is
		// the day before.
		if (nowDateCalendar.get(Calendar.YEAR) != yesterdayCalendar.get(Calendar.YEAR))
			return -3;

		// Date.compareTo gives -1, 0 or 1. For reference day 10 and target day 8, the first result
		// is -1 against day 9, and the second against day 8 is 0, so -1 is returned.
		int result = yesterdayDate.compareTo(getYesterday(nowDateCalendar, format));
		// getYesterday 会修改日历，第二次比较的是再前一天
		if (result < 0)
			result = (yesterdayDate.compareTo(getYesterday(nowDateCalendar, format)) < 0) ? -2 : -1;
		return result;

	}

	private static Date getYesterday(Calendar c, SimpleDateFormat format) throws Exception {
		c.add(Calendar.DATE, -1);
		Date nowDate = c.getTime();
		// Formatting then re-parsing drops time finer than the pattern, so with the default
		// pattern the result is midnight, like a parsed target.
		return format.parse(format.format(nowDate));
	}

}
