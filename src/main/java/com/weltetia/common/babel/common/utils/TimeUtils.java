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

    /**
     * With hours the hours lead (past 24 too), else the minutes do (past 60); in Chinese 时, 分, 秒 follow the numbers
     * instead of colons: 3725 s give 01时02分05秒, or 62:05 without hours and in colons.
     */
    public static String formatCountdown(long millis, boolean withHours, boolean chinese) {
        long seconds = millis / 1000;
        String minutesAndSeconds = chinese ? String.format(Locale.US, "%02d分%02d秒", withHours ? seconds / 60 % 60 : seconds / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", withHours ? seconds / 60 % 60 : seconds / 60, seconds % 60);
        return withHours ? String.format(Locale.US, chinese ? "%02d时" : "%02d:", seconds / 3600) + minutesAndSeconds : minutesAndSeconds;
    }
}
