/*
 * Formats a Date as year-month-day text.
 */
package com.weltetia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class FormatUtils {

    /**
     * 年-月-日
     */
    public static String formatDateWithYMH(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared; it uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
