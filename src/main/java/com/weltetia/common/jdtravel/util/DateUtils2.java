/*
 * Parses date strings, prints them in Chinese or numeric patterns with weekday or today/tomorrow
 * labels, and works out durations and day differences. The three parse methods log ParseException
 * and rethrow it. The string-to-label formatters catch every exception and return "", and the two
 * time-string duration methods return "--h--m" on failure. Formatters and Calendars are built per
 * call in the default time zone and locale. nextDay and addThreeDays change the Calendar they are
 * given.
 */
package com.weltetia.common.jdtravel.util;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2
{
    private static Calendar selectedCalendar;

    
    /**
     * parseDate:(解析转化为日期数据). <br/>
     * 
     * @param dateStr
     * @throws ParseException
     */
    public static Date parseDate(String dateStr) throws ParseException
    {
        // Expects "yyyy-MM-dd HH:mm:ss", e.g. "2012-04-21 08:30:00". The parser is lenient by
        // default, so out-of-range fields roll over instead of failing, and text after the matched
        // pattern is ignored.
        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try
        {
            return parser.parse(dateStr);
        }
        catch (ParseException parseex)
        {
            Log.e(DateUtils2.class.getName(), "parseDate() dateStr -->> "
                    + dateStr);
            throw parseex;
        }
    }
    
    /**
     * parseDateWithPattern:(用指定的格式解析转化为日期数据). <br/>
     * 
     * @param dateStr
     * @param dateFormat
     * @throws ParseException
     */
    public static Date parseDateWithPattern(String dateStr,String dateFormat) throws ParseException
    {
        // Same log-and-rethrow contract as parseDate, but with the caller's pattern; an invalid
        // pattern throws IllegalArgumentException from the constructor before the try is reached.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        try{
        return formatter.parse(dateStr);
        }catch(ParseException parseex){
            Log.e(DateUtils2.class.getName(), "parseDate() dateStr -->> "
                    + dateStr);
            throw parseex;
        }
    }

    /**
     * parseCalendar:(解析转化为Calendar). <br/>
     * 
     * @param dateStr
     * @param pattern
     * @return the calendar
     * @throws ParseException
     */
    public static Calendar parseCalendar(String dateStr,String pattern) throws ParseException
    {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try
        {
            // The Calendar starts at the current time and is then set wholly to the parsed
            // instant. Fields absent from the pattern, such as the time of day for "yyyy-MM-dd",
            // therefore come out as zero.
            Calendar c = Calendar.getInstance();
            c.setTime(formatter.parse(dateStr));
            return c;
        }
        catch (ParseException parseex)
        {
            Log.e(DateUtils2.class.getName(), "parseDate() dateStr -->> "
                    + dateStr);
            throw parseex;
        }
    }

    /**
     * formatDate:(格式化日期). <br/>
     * 
     * @param date
     * @param pattern
     */
    public static String formatDate(Date date, String pattern)
    {
        SimpleDateFormat dFormat = new SimpleDateFormat(pattern);
        return dFormat.format(date);
    }

    /**
     * getChineseWeekday:(获取中文星期). <br/>
     * 
     * @param c
     */
    public static String getChineseWeekday(Calendar c)
    {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 21 April 2012, a Saturday,
        // gives "周六". The empty default is returned only if the field falls outside that range.
        int weekday = c.get(Calendar.DAY_OF_WEEK);

        String weekStr = "";
        switch (weekday)
        {
            case 1:
                weekStr = "周日";
                break;
            case 2:
                weekStr = "周一";
                break;
            case 3:
                weekStr = "周二";
                break;
            case 4:
                weekStr = "周三";
                break;
            case 5:
                weekStr = "周四";
                break;
            case 6:
                weekStr = "周五";
                break;
            case 7:
                weekStr = "周六";
                break;

        }
        return weekStr;
    }

    public static String getRelativeDayLabel(Calendar c)
    {
        String label = "";
        selectedCalendar = c;
        // Labels go by calendar date, not elapsed hours. Tomorrow and the day after are clones
        // shifted one day each, so today is never changed and month or year ends roll over (31
        // December gives 1 January as tomorrow). Dates three or more days ahead, and any past
        // date, fall through to the weekday label.
        Calendar today = Calendar.getInstance();
        
        if (isSameDay(c, today))
        {
            label = "今天";
        }
        else
        {
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            if (isSameDay(c, tomorrow))
            {
                label = "明天";
            }
            else
            {
                Calendar dayAfterTomorrow = (Calendar) tomorrow.clone();
                dayAfterTomorrow.add(Calendar.DAY_OF_MONTH, 1);
                if (isSameDay(c, dayAfterTomorrow))
                {
                    label = "后天";
                }else{
                    switch(c.get(Calendar.DAY_OF_WEEK)){
                    case 1:
                        label = "周日";
                        break;
                    case 2:
                        label = "周一";
                        break;
                    case 3:
                        label = "周二";
                        break;
                    case 4:
                        label = "周三";
                        break;
                    case 5:
                        label = "周四";
                        break;
                    case 6:
                        label = "周五";
                        break;
                    case 7:
                        label = "周六";
                        break;
                    }
                }
            }
        }

        return label;
    }

    /**
     * Matches on year, month and day-of-month only, so two instants on the same date at different
     * times count as the same day. Each Calendar reads these fields in its own time zone.
     */
    private static boolean isSameDay(Calendar c1, Calendar c2)
    {
        return c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) 
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
    
    /**
     * 根据日期获取星期
     * @param date 参数必须是yyyyMMdd格式
     */
    public static String getWeekdayFromDateString(String date){
        // Returns "星期" plus the weekday character, e.g. "20120421" gives "星期六". A null string, one
        // not exactly eight characters long, or one the parser rejects gives "星期?".
        String str = "星期";
        if(date!=null&&date.length()==8){
            SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMdd");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return str + "?";
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);  
            
            int weekday =  c.get(Calendar.DAY_OF_WEEK);
            
            switch(weekday){
            case 1:
                str += "日";
                break;
            case 2:
                str += "一";
                break;
            case 3:
                str += "二";
                break;
            case 4:
                str += "三";
                break;
            case 5:
                str += "四";
                break;
            case 6:
                str += "五";
                break;
            case 7:
                str += "六";
                break;
            default:
                str += "?";
            }
        }else{
            str += "?";
        }
        
        
        
        return str;
        
    }
    
    
    /**
     * formatMonthDay:(格式化日期 XX月XX日). <br/>
     * 
     * @param calendar
     */
    public static String formatMonthDay(Calendar calendar)
    {
        String pattern = "MM月dd日";
        return formatDate(calendar.getTime(), pattern);
    }
    
    /**
     * formatShortDate:(格式化短日期 如: 04-21). <br/>
     * 
     * @param calendar
     */
    public static String formatShortDate(Calendar calendar)
    {
        String pattern = "MM-dd";
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * formatDateWithWeekday:(格式化日期 如: 2012年MM月dd日 周X). <br/>
     * 
     * @param calendar
     */
    public static String formatDateWithWeekday(Calendar calendar)
    {
        String pattern = "yyyy年MM月dd日 ";
        // The pattern ends with a space so the weekday from getChineseWeekday follows it, e.g.
        // "2012年04月21日 周六".
        return formatDate(calendar.getTime(), pattern)
                + getChineseWeekday(calendar);
    }

    /**
     * formatDateWeekday:(格式化日期2 如: 2012-03-21 周X). <br/>
     * 
     * @param calendarStr
     */
    public static String formatDateWeekday(String calendarStr)
    {
        // The input is echoed as given, not reformatted: "2012-04-21" gives "2012-04-21 周六". A
        // null or unparseable string yields "" after the stack trace is printed.
        String str = "";
        try
        {
            Calendar calendar = parseCalendar(calendarStr, "yyyy-MM-dd");
            str = calendarStr + " " + getChineseWeekday(calendar);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * formatChineseMonthDayWeekday:(格式化日期 如: XX月XX日 周X). <br/>
     * 
     * @param calendarStr
     */
    public static String formatChineseMonthDayWeekday(String calendarStr)
    {
        String str = "";
        try
        {
            // Parses "yyyy-MM-dd" and reprints it as month and day, so "2012-04-21" gives "04月21日
            // 周六". Any failure leaves "".
            Calendar calendar = parseCalendar(calendarStr, "yyyy-MM-dd");
            String pattern = "MM月dd日 ";
            str = formatDate(calendar.getTime(), pattern);
            str = str + getChineseWeekday(calendar);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * formatMonthDayWeekday:(格式化日期 如: XX-XX 周X). <br/>
     * 
     * @param calendarStr
     */
    public static String formatMonthDayWeekday(String calendarStr)
    {
        String str = "";
        try
        {
            // Same flow as formatChineseMonthDayWeekday with the numeric "MM-dd " pattern:
            // "2012-04-21" gives "04-21 周六".
            Calendar calendar = parseCalendar(calendarStr, "yyyy-MM-dd");
            String pattern = "MM-dd ";
            str = formatDate(calendar.getTime(), pattern);
            str = str + getChineseWeekday(calendar);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * formatMonthDayRelative:(格式化日期为相对日期 如: 04-23 今天). <br/>
     * 
     * @param calendar
     */
    public static String formatMonthDayRelative(Calendar calendar)
    {
        String pattern = "MM-dd ";
        // The label depends on the current date, so the same Calendar gives "04-23 今天" when run on
        // 23 April and a weekday label a week later.
        return formatDate(calendar.getTime(), pattern) + getRelativeDayLabel(calendar);
    }

    /**
     * formatTime:(格式化时间 如: 0830 -> 08:30).<br/>
     * 
     * @param str
     */
    public static String formatTime(String str)
    {
        String timeStr = "";
        try
        {
        	// Takes the first four characters as HHmm: "0830" gives "08:30", and "083000" also
        	// gives "08:30". A null or shorter string throws inside the try, and the method logs
        	// it and returns "".
        	timeStr = str.substring(0, 2) + ":" + str.substring(2, 4);
        }catch(Throwable e)
        {
        	Log.e("DateUtils", "", e);
        }
        return timeStr;
    }

    /**
     * nextDay:(返回当前时间的下一天). <br/>
     * 
     * @param calendar
     */
    public static Calendar nextDay(Calendar calendar)
    {
        // Adds one day to the Calendar passed in and returns that same object, so the caller's
        // Calendar changes; month and year ends roll over.
        calendar.add(Calendar.DATE, 1);
        return calendar;
    }
    
    /**
     * addThreeDays:(返回三天后的日期).
     * 
     * @param calendar
     */
    public static Calendar addThreeDays(Calendar calendar,int time){
        // Adds three days to the given Calendar in place and returns the same object.
        calendar.add(Calendar.DATE, 3);
        return calendar;
        
    } 
    
    /**
     * 比较大小，只比较年，月，日。
     * 
     * @param cal_1
     * @param cal_2
     * @return 0代表相等，1代表大于，-1代表小于，(参数为空返回0)
     */
    public static int compareDate(Calendar cal_1, Calendar cal_2)
    {

        // 为空返回0
        if (cal_1 == null || cal_2 == null)
        {
            return 0;
        }
        // Fields are compared in the order year, month, day, returning at the first that differs,
        // so time of day is ignored. 21 April 23:00 against 21 April 01:00 gives 0, and 31 Dec
        // 2012 against 1 Jan 2013 gives -1 at the year step.
        int year_1 = cal_1.get(Calendar.YEAR);
        int year_2 = cal_2.get(Calendar.YEAR);
        if (year_1 > year_2)
        {
            return 1;
        }
        else if (year_1 < year_2)
        {
            return -1;
        }

        int month_1 = cal_1.get(Calendar.MONTH);
        int month_2 = cal_2.get(Calendar.MONTH);
        if (month_1 > month_2)
        {
            return 1;
        }
        else if (month_1 < month_2)
        {
            return -1;
        }

        int day_1 = cal_1.get(Calendar.DAY_OF_MONTH);
        int day_2 = cal_2.get(Calendar.DAY_OF_MONTH);

        if (day_1 > day_2)
        {
            return 1;
        }
        else if (day_1 < day_2)
        {
            return -1;
        }

        // 剩余情况
        return 0;
    }

    /**
     * getDuration:(获取不同时间段开始时间和结束时间的时长). <br/>
     * 
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     * @param pattern
     *            时间模式
     */
    public static String getDuration(String startTime, String endTime,
            String pattern)
    {
        String duration = "--h--m";
        Log.d("DateUtils", "startTime  = " + startTime);
        Log.d("DateUtils", "startTime  = " + endTime);
        SimpleDateFormat myFmt = new SimpleDateFormat(pattern);

        try
        {
            long diff = myFmt.parse(endTime).getTime()
                    - myFmt.parse(startTime).getTime();

            // Both strings are parsed with the caller's pattern and subtracted: with "HH:mm",
            // "08:30" to "11:05" is 9,300,000 ms, which gives "2h35m". Whole days are dropped by
            // the modulo before hours and minutes are taken, so 26h10m prints "2h10m". A negative
            // difference keeps its sign in both parts, so -90 minutes gives "-1h-30m". Any parse
            // failure leaves "--h--m".
            duration = diff % (24 * 3600 * 1000) / (3600 * 1000) + "h"
                    + diff % (24 * 3600 * 1000) % (3600 * 1000) / (60 * 1000)
                    + "m";

        }
        catch (Exception e)
        {
        }

        return duration;
    }

    public static String getDurationWithTimes(String sdate, String stime,
            String edate, String etime)
    {
        String duration = "--h--m";

        Calendar c1;
        Calendar c2;

        try
        {
            // Dates are parsed as "yyyy-MM-dd" at midnight. Hour and minute then come from the
            // first four characters of each time string, so stime "0830" and etime "1105" on the
            // same date give "2h35m", with seconds left at zero. A null, short or non-numeric
            // value throws and leaves "--h--m".
            c1 = parseCalendar(sdate, "yyyy-MM-dd");
            c2 = parseCalendar(edate, "yyyy-MM-dd");

            int shour = Integer.parseInt(stime.substring(0, 2));
            int smin = Integer.parseInt(stime.substring(2, 4));
            c1.set(Calendar.HOUR, shour);
            c1.set(Calendar.MINUTE, smin);

            int ehour = Integer.parseInt(etime.substring(0, 2));
            int emin = Integer.parseInt(etime.substring(2, 4));
            c2.set(Calendar.HOUR, ehour);
            c2.set(Calendar.MINUTE, emin);

            long diff = c2.getTimeInMillis() - c1.getTimeInMillis();

            // Same day-dropping arithmetic as getDuration, so a span longer than 24 hours shows
            // only the remainder.
            duration = diff % (24 * 3600 * 1000) / (3600 * 1000) + "h"
                    + diff % (24 * 3600 * 1000) % (3600 * 1000) / (60 * 1000)
                    + "m";

        }
        catch (Exception e)
        {

        }

        return duration;
    }
    
    /**
     * The time in the air of a flight, from its minutes ("135" is 2h15m); "--h--m" when they are
     * not a number.
     */
    public static String getFlightDuration(String flightDate, String departureTime, String duration, String flightNumber)
    {
        try
        {
            // Surrounding spaces are trimmed, so " 135 " also gives "2h15m". A null duration
            // throws inside the try and likewise yields "--h--m".
            int minutes = Integer.parseInt(duration.trim());
            return minutes / 60 + "h" + minutes % 60 + "m";
        }
        catch (Exception e)
        {
            return "--h--m";
        }
    }

    /**
     * 这个函数返回两个日期之间相差的天数
     */
    public static int daysBetween(Calendar calendar1, Calendar calendar2) {
        Calendar cal;  
        // Swapping the local references puts the earlier Calendar first, so the result is never
        // negative. The caller's objects are not changed.
        if (calendar1.after(calendar2)) {  
            cal = calendar1;  
            calendar1 = calendar2;  
            calendar2 = cal;  
        }  
        long calTime2 = calendar2.getTimeInMillis();
        long calTime1 = calendar1.getTimeInMillis();
        // Integer division on elapsed milliseconds drops part days. 21 April 10:00 to 22 April
        // 09:00 is 0 days, and so is a 23-hour day across a daylight-saving change.
        long betweenDays = (calTime2 - calTime1) / (1000 * 60 * 60 * 24);

        return (int) betweenDays;  
    }
    
    /**
     * 这个函数返回两个日期之间的天数差：-1，0，1，（或者：前天，昨天，今天，明天，后天
     * @param startDay 格式 yyyy-MM-dd
     * @param endDay 格式 yyyy-MM-dd
     * @return -1:表示的是昨天，0，表示的是今天，1，表示的是明天，-2，表示的是前天，2，表示的是后天
     */
    public static int getDaysBetweenStrings(String startDay, String endDay){
    	int ret = 0;
    	if (Log.D)
    	{
    		Log.d("DateUtils", "start: " + startDay + ", end: " + endDay);
    	}
    	// Null or empty strings, or ones the parser rejects, give 0, the same value as two equal
    	// dates.
    	if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay))
    	{
    		long day=0;
    		SimpleDateFormat format   =new SimpleDateFormat("yyyy-MM-dd");  
    		Date date;
    		Date mydate;
			try {
				date = format.parse(startDay);
				mydate= format.parse(endDay);
			} catch (ParseException e) {
				return 0;
			}
			// The result is end minus start in whole days: "2012-04-20" to "2012-04-22" gives 2,
			// and the reverse gives -2. Division truncates toward zero, so a span shortened by a
			// daylight-saving change loses a day.
			day=(mydate.getTime()-date.getTime())/(24*60*60*1000);
			try
        	{
        		// Going through a String makes parseInt throw for a day count outside the int
        		// range, which leaves ret at 0.
        		ret = Integer.parseInt(String.valueOf(day));
        	}
        	catch (NumberFormatException e)
        	{
        	}
    	}
    	return ret;
    }

}
