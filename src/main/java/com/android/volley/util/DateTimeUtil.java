/*
 * Formats and compares wall-clock timestamps in the yyyy-MM-dd HH:mm:ss pattern, using the default
 * time zone. Each call builds its own SimpleDateFormat, so no instance of that non-thread-safe
 * class is shared between threads.
 */
package com.android.volley.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public final class DateTimeUtil {

    /**
     * 当前时间
     */
    public static String currentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 时间2和时间1相差秒数
     *
     * @param time2 时间字符串2
     * @param time1 时间字符串1
     * @return 两个时间相差的秒数(绝对值)，解析失败返回-1
     */
    public static long secondsBetween(String time2, String time1) {
        long diff = -1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date2 = simpleDateFormat.parse(time2);
            Date date1 = simpleDateFormat.parse(time1);
            long t1 = date1.getTime();
            long t2 = date2.getTime();
            // The difference is made non-negative before dividing by 1000, so two strings 90
            // seconds apart give 90 in either order. Because a success is never negative, -1 only
            // signals a parse failure.
            if (t1 < t2) {
                diff = t2 - t1;
            } else {
                diff = t1 - t2;
            }
            diff /= 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }
}
