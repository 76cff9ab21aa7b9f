package com.weltetia.jdma.common.utils;

import com.weltetia.corelib.utils.Log;

import java.util.Locale;

/**
 * 埋点模块的小工具。
 */
public class CommonUtil {

    /** 记录表，下标为业务类型：0 异常，1 统计 */
    public static final String[] TABLE_NAME_LIST = {"exception", "statistic"};

    /** 默认上报策略：间隔（秒）与每次条数，wifi 与非 wifi 网络 */
    public static final Long EXCEPTION_DEFULT_WIFI_INTER = 30L;
    public static final Long EXCEPTION_DEFULT_WIFI_REPORT_SIZE = 50L;
    public static final Long EXCEPTION_DEFULT_UNWIFI_INTER = 60L;
    public static final Long EXCEPTION_DEFULT_UNWIFIREPORT_SIZE = 20L;
    public static final Long STATISTIC_DEFULT_WIFI_INTER = 30L;
    public static final Long STATISTIC_DEFULT_WIFI_REPORT_SIZE = 50L;
    public static final Long STATISTIC_DEFULT_UNWIFI_INTER = 60L;
    public static final Long STATISTIC_DEFULT_UNWIFIREPORT_SIZE = 20L;

    public static void commonUtilLog(String tag, String msg) {
        if (Log.D) {
            Log.d(tag, msg);
        }
    }

    /**
     * The number in text when it is above 0, else defaultValue (also for text that is no number).
     */
    public static Long parseLongPositive(String text, Long defaultValue) {
        try {
            long value = Long.parseLong(text.trim());
            return value > 0 ? Long.valueOf(value) : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Seconds since the epoch with six decimals.
     */
    public static String getCurrentMicrosecond() {
        return String.format(Locale.US, "%.6f", System.currentTimeMillis() / 1000.0);
    }
}
