/*
 * Date helpers for the reminder calendar, plus a value type built from one Gregorian day that
 * holds that day's Chinese lunar month, day and leap flag. The static methods work in the default
 * time zone through java.util.Calendar. An instance turns its lunar date into the short Chinese
 * label of a calendar cell.
 */
package com.weltetia.app.mall.localreminder;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 提醒日历的日期工具：一周从星期日开始，星期名与 WEEK_DAY_NAMES 的下标一致。
 * 一个实例是某天的农历，toString() 为农历日（初一则为月名，如"正月"）。
 */
public final class ReminderDateUtils {
    private static final String[] WEEK_DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;

    ReminderDateUtils(Calendar calendar) {
        ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
        // ICU's MONTH counts from zero, so 1 is added to give 1 to 12; IS_LEAP_MONTH is 1 for a
        // leap month.
        lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    @Override
    public String toString() {
        if (lunarDay == 1) {
            // Month 1 gives 正 and 12 gives 腊. Month 11 gives 十 plus NUMBERS[0], which is 十一.
            // Months 2 to 10 index NUMBERS directly, e.g. 3 gives NUMBERS[2], which is 三.
            String month = lunarMonth == 1 ? "正" : lunarMonth == 12 ? "腊" : lunarMonth > 10 ? "十" + NUMBERS[lunarMonth - 11] : NUMBERS[lunarMonth - 1];
            return (leapMonth ? "闰" : "") + month + "月";
        }
        if (lunarDay <= 10) {
            return "初" + NUMBERS[lunarDay - 1];
        }
        if (lunarDay < 20) {
            // Days 11 to 19 become 十 plus a digit, e.g. 15 gives 十 plus NUMBERS[4], which is 十五.
            return "十" + NUMBERS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            // Days 21 to 29 use 廿, e.g. 23 gives 廿三. Any day of 30 or more falls through to 三十.
            return "廿" + NUMBERS[lunarDay - 21];
        }
        return "三十";
    }

    /** 今天加上 dayOffset 天（负数为之前） */
    public static Date getDateByOffset(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    /** 该日零点的毫秒数 */
    public static long getStartOfDayMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 本周加上 weekOffset 周的星期日零点 */
    public static Date getWeekStartDate(int weekOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfDayMillis(calendar.getTime()));
        // The line above has already moved the time to midnight. This step goes back to this
        // week's Sunday and then weekOffset weeks on: on a Wednesday (DAY_OF_WEEK 4) with
        // weekOffset 1 the shift is 1-4+7=4 days, which lands on the next Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + weekOffset * 7);
        return calendar.getTime();
    }

    public static boolean isSameDay(Date first, Date second) {
        // Compares the two dates' local midnights, so any two times on the same calendar day
        // match.
        return getStartOfDayMillis(first) == getStartOfDayMillis(second);
    }

    static String getWeekDayName(int index) {
        // index must be non-negative; the modulo wraps larger values, e.g. 8 gives 一.
        return WEEK_DAY_NAMES[index % 7];
    }

    /** 星期几，如"一"，调用者加上"周" */
    static String getWeekdayText(Calendar calendar) {
        // DAY_OF_WEEK counts from SUNDAY=1, so subtracting SUNDAY gives 0 for 日 through 6 for 六.
        return WEEK_DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
