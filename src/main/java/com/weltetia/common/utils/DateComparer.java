package com.weltetia.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期判断，工具类
 ***/
public final class DateComparer {

    /**
     * 将日期与参考日期（默认当前日期）的前一天进行比较
     * 
     * @param compareTime 要比较的日期
     * @param pattern 日期格式，为空时使用 yyyy-MM-dd
     * @param currt 参考日期，为空时使用当前日期
     * @return 1 在参考日期前一天之后，0 等于参考日期前一天，-1 等于参考日期前两天，-2 在参考日期前两天之前，-3 不在参考日期的年内，-4 要比较的日期为空
     * @throws Exception
     */
    public static int compareToDate(final String compareTime,
            String pattern, final String currt) throws Exception {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        if (TextUtils.isEmpty(compareTime)) {
            return -4;
        }
        // Both dates are parsed with the same pattern, so any fields the pattern omits are ignored
        // on both sides.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date tm = sdf.parse(compareTime);
        Calendar instance = null;
        if (TextUtils.isEmpty(currt)) {
            instance = Calendar.getInstance();
        } else {
            Date dt = sdf.parse(currt);
            instance = Calendar.getInstance();
            instance.setTime(dt);
        }

        Calendar compareCt = Calendar.getInstance();
        compareCt.setTime(tm);

        // The year check runs first, so the last day of one year compared with the first day of
        // the next returns -3, not 0.
        if (instance.get(Calendar.YEAR) != compareCt.get(Calendar.YEAR)) {
            return -3;
        }

        // getPreviousDay moves instance back each time it is called, so the second call lands two
        // days back. Date.compareTo gives exactly -1, 0 or 1.
        int compareTo = tm.compareTo(getPreviousDay(instance, sdf));
        if (compareTo < 0) {
            // the calendar has already been moved back one day, so this compares with two days before
            compareTo = tm.compareTo(getPreviousDay(instance, sdf));
            if (compareTo < 0) {
                return -2;
            } else {
                return -1;
            }
        } else {
            return compareTo;
        }
    }

    /**
     * 将日历回退一天，并返回按格式截取后的日期
     * 
     * @param instance
     * @param sdf
     * @return
     * @throws Exception
     */
    private static Date getPreviousDay(Calendar instance, SimpleDateFormat sdf)
            throws Exception {
        // Formatting and reparsing cuts the time to the pattern's fields, so with yyyy-MM-dd the
        // result is midnight.
        instance.add(Calendar.DATE, -1);
        return sdf.parse(sdf.format(instance.getTime()));

    }

}
