/*
 * Builds a display string for a daily hour range, marking the end as next day when it comes before
 * the start.
 */
package com.weltetia.app.mall.utils;

/**
  *
  * 将开始时间和结束时间转换成:每日开始时间到每日(或次日)结束时间
 */
public class TimeRangeFormatter {
    public static String formatTimeRange(int startHour, int endHour) {
        // For example, (22, 6) gives "每日22:00 - 次日6:00", and equal hours take the same-day branch;
        // hours are not zero-padded, so 8 prints as "8:00".
        if (startHour > endHour) {
            return "每日" + startHour + ":00 - 次日" + endHour + ":00";
        } else {
            return "每日" + startHour + ":00 - 每日" + endHour + ":00";
        }
    }
}
