package com.weltetia.common.babel.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示：某一时刻按格式，剩余时间为 时:分:秒
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Hours go past 24: 26 hours 5 seconds give 26:00:05. */
    public static String formatCountdown(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
