package com.weltetia.app.mall.videolive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The flash-sale preview's start time.
 */
public class TimeFormatUtil {

    /** "MM月dd日 HH:mm 开抢" in this machine's time zone; a missing time (negative) gives "". */
    public static String formatTime(long time) {
        if (time < 0) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(time)) + " 开抢";
    }
}
