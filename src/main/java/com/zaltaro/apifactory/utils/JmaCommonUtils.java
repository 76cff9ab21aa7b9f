/*
 * Groups date helpers, MD5 hashing and preference access. All preferences live in one private
 * file, "jma_sp_file", reached through SdkConfig.appContext. When that context is null, readers
 * return their default and writers do nothing. Times are formatted by two shared SimpleDateFormat
 * instances and parsed by hand from the compact form. The day comparison goes through
 * diffInMillisAtUnit, which truncates two Calendars to a chosen unit before subtracting their
 * millisecond values.
 */
package com.zaltaro.apifactory.utils;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class JmaCommonUtils {

    private static final String LOG_TAG = "JMACommonUtils";

    /**
     * Unit codes read by the switch in diffInMillisAtUnit; each unit clears every field finer than
     * itself.
     */
    public static final int UNIT_YEAR = 0;
    public static final int UNIT_MONTH = 1;
    public static final int UNIT_DAY = 2;
    public static final int UNIT_HOUR = 3;
    public static final int UNIT_MINUTE = 4;
    public static final int UNIT_SECOND = 5;

    /**
     * Shared by getCurrentDateTime and formatDateTime; both format in the device's default time
     * zone.
     */
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat COMPACT_DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    private static final int MAX_TAG_LENGTH = 22;


    private static int getYear(Calendar cal) {
        return cal.get(Calendar.YEAR);
    }


    /**
     * 返回格式:
     * * #{@link #DATE_TIME_FORMAT}
     */
    public static String getCurrentDateTime() {
        return DATE_TIME_FORMAT.format(System.currentTimeMillis());
    }


    /**
     * 时间转化为yyyy-MM-dd HH:mm:ss这种格式的字符串
     *
     * @param time 输入的时间
     */
    public static String formatDateTime(long time) {
        return DATE_TIME_FORMAT.format(time);
    }

    public static String getStringPref(String key) {

        // Falls back to "" both when there is no context and when the key is missing, so callers
        // cannot tell these two cases apart.
        String ret = "";
        if (com.zaltaro.apifactory.SdkConfig.appContext != null) {
            ret = com.zaltaro.apifactory.SdkConfig.appContext.getSharedPreferences(
                    "jma_sp_file", Context.MODE_PRIVATE).getString(key, "");
        }

        return ret;

    }

    public static void setStringPref(String key, String value) {

        if (com.zaltaro.apifactory.SdkConfig.appContext != null) {
            // commit writes synchronously on the calling thread; its boolean result is discarded
            // here, unlike in setBooleanPref, which logs it.
            com.zaltaro.apifactory.SdkConfig.appContext.getSharedPreferences("jma_sp_file",
                    Context.MODE_PRIVATE)
                    .edit().putString(key, value).commit();
        }

    }

    /**
     * 读取布尔型配置，无Context时返回默认值
     *
     * @param key    配置对应的key
     * @return 配置值
     */
    public static boolean getBooleanPref(String key, boolean default1) {
        boolean result = default1;
        if (com.zaltaro.apifactory.SdkConfig.appContext != null) {
            result = com.zaltaro.apifactory.SdkConfig.appContext.getSharedPreferences("jma_sp_file",
                    Context.MODE_PRIVATE).getBoolean(key, default1);

            if (DebugLog.enabled) {
                DebugLog.logInfoWithTag(LOG_TAG, "get key = " + key + ", value = " + result);
            }
        } else {
            if (DebugLog.enabled) {
                DebugLog.logInfoWithTag(LOG_TAG, " get defaultValue = " + default1);
            }
        }
        return result;
    }

    /**
     * 判断cal1是否晚于cal2，始终按天比较，unit参数未使用
     *
     * @return true 表示cal1晚于cal2，否则（包括参数为空）为false
     */
    public static boolean isAfterAtUnit(Calendar cal1, Calendar cal2, int unit) {
        // A null calendar makes the difference -1, so the result is false. The call also truncates
        // both calendars in place, and callers must expect their objects to change.
        long time1 = diffInMillisAtUnit(cal1, cal2, UNIT_DAY);
        return (time1 > 0);
    }

    /**
     * 获取当前Calendar的月份
     *
     * @param cal 待测试的Calendar
     */
    private static int getMonth(Calendar cal) {
        // Calendar.MONTH is zero-based, so one is added here and subtracted again before the value
        // is written back.
        return cal.get(Calendar.MONTH) + 1;
    }


    /**
     * cal1与cal2以某个单位的差值，参数为空时返回-1
     */
    private static long diffInMillisAtUnit(Calendar cal1, Calendar cal2, int unit) {

        if (cal1 == null || cal2 == null) {
            return -1;
        }

        // All six fields are read before any are changed, because the set calls below overwrite
        // these same Calendars.
        int year1 = getYear(cal1);
        int year2 = getYear(cal2);
        int month1 = getMonth(cal1);
        int month2 = getMonth(cal2);
        int day1 = getDayOfMonth(cal1);
        int day2 = getDayOfMonth(cal2);
        int hour1 = getHour(cal1);
        int hour2 = getHour(cal2);
        int min1 = getMinute(cal1);
        int min2 = getMinute(cal2);
        int sec1 = getSecond(cal1);
        int sec2 = getSecond(cal2);

        // With UNIT_DAY, 10:30 and 22:15 on the same date both become midnight and give 0, while
        // midnight of the next date is 86,400,000 ms later, assuming no daylight-saving shift in
        // between. Unknown unit codes are treated like UNIT_YEAR.
        switch (unit) {
            case UNIT_YEAR:
                month1 = day1 = hour1 = min1 = sec1 = 0;
                month2 = day2 = hour2 = min2 = sec2 = 0;
                break;
            case UNIT_MONTH:
                day1 = hour1 = min1 = sec1 = 0;
                day2 = hour2 = min2 = sec2 = 0;
                break;
            case UNIT_DAY:
                hour1 = min1 = sec1 = 0;
                hour2 = min2 = sec2 = 0;
                break;
            case UNIT_HOUR:
                min1 = sec1 = 0;
                min2 = sec2 = 0;
                break;
            case UNIT_MINUTE:
                sec1 = 0;
                sec2 = 0;
                break;
            case UNIT_SECOND:
                break;
            default:
                month1 = day1 = hour1 = min1 = sec1 = 0;
                month2 = day2 = hour2 = min2 = sec2 = 0;
                break;
        }

        // These calls write the truncated fields back into the caller's Calendars, so the objects
        // passed in stay changed after this method returns.
        cal1.set(year1, month1 - 1, day1, hour1, min1, sec1);
        cal2.set(year2, month2 - 1, day2, hour2, min2, sec2);

        // The six-field set leaves milliseconds untouched, so they are cleared separately;
        // otherwise two equal truncated times could differ by up to 999 ms.
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long timeMillis1 = cal1.getTimeInMillis();
        long timeMillis2 = cal2.getTimeInMillis();

        return (timeMillis1 - timeMillis2);
    }

    /**
     * 获取当前Calendar的日
     *
     * @param cal 待测试的Calendar
     */
    private static int getDayOfMonth(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 把时间转换为紧凑的字符串表示
     * 格式为：yyyyMMddHHmmss
     */
    public static String formatCompactDateTime(long date) {
        return COMPACT_DATE_TIME_FORMAT.format(date);
    }

    // 解析成时间，输入的格式为yyyyMMddHHmmss
    public static Calendar parseDateTime(String time) {

        // 时间无效
        if (TextUtils.isEmpty(time) || time.length() < 8) {
            return null;
        }

        // 先转换成14位
        while (time.length() < 14) {
            // An 8-character "yyyyMMdd" string gets six '0' characters appended, so hour, minute
            // and second all become 0 and the result is midnight of that day.
            time += '0';
        }

        Calendar result = Calendar.getInstance();
        // Integer.valueOf throws NumberFormatException on non-digit characters, and nothing here
        // catches it; inputs longer than 14 characters keep only their first 14.
        int year = Integer.valueOf(time.substring(0, 4));
        int month = Integer.valueOf(time.substring(4, 6));
        int day = Integer.valueOf(time.substring(6, 8));
        int hour = Integer.valueOf(time.substring(8, 10));
        int min = Integer.valueOf(time.substring(10, 12));

        int second = 0;
        if (time.length() >= 14) {
            second = Integer.valueOf(time.substring(12, 14));
        }

        result.set(year, month - 1, day, hour, min, second);
        // Calendar.getInstance starts from the current time and set does not touch milliseconds,
        // so they are cleared here.
        result.set(Calendar.MILLISECOND, 0);

        return result;
    }

    public static void setBooleanPref(String key, boolean value) {

        if (com.zaltaro.apifactory.SdkConfig.appContext != null) {
            boolean result = com.zaltaro.apifactory.SdkConfig.appContext.getSharedPreferences(
                    "jma_sp_file", Context.MODE_PRIVATE)
                    .edit().putBoolean(key, value)
                    .commit();

            // The commit result is logged only when debug logging is on; otherwise a failed write
            // goes unreported.
            if (DebugLog.enabled) {
                DebugLog.logInfoWithTag(LOG_TAG,
                        "saveBoolFlag,key = " + key + ", value = " + value + ", result = "
                                + result);
            }

        }

    }

    private static int getHour(Calendar cal) {
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    private static int getMinute(Calendar cal) {
        return cal.get(Calendar.MINUTE);
    }

    private static int getSecond(Calendar cal) {
        return cal.get(Calendar.SECOND);
    }

    /**
     * 计算字符串的MD5摘要，返回小写十六进制形式，失败时返回null
     *
     * @param str 字符串
     */
    public static String md5Hex(String str) {
        // Lookup table mapping each 4-bit value to its lowercase hex digit.
        char hexChar[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset; a null str throws NullPointerException,
            // which the catch below turns into a null result.
            byte[] btInput = str.getBytes();
            //获得MD5摘要算法的MessageDigest对象

            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            //使用指定的字节更新摘要
            mdInst.update(btInput);

            //获得密文

            byte[] md = mdInst.digest();

            //把密文转换成十六进制的字符串形式
            int j = md.length;

            char strChar[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is widened to int with sign extension before the shift, so masking
                // keeps only its high nibble. Byte 0xAB (-85) gives index 10, 'a', and then its
                // low nibble gives 'b', so a 16-byte digest becomes 32 characters.
                strChar[k++] = hexChar[byte0 >>> 4 & 0xf];
                strChar[k++] = hexChar[byte0 & 0xf];
            }

            return new String(strChar);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
