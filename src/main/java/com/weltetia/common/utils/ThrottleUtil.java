/*
 * Decides from a timestamp kept in shared preferences whether a refresh is due: recordTimestamp
 * saves the current time under a key, and shouldRefresh compares that time with an interval read
 * from configuration. With no stored time the answer is true.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.jdsdk.config.Configuration;

import java.util.Calendar;

public final class ThrottleUtil {
    public static boolean shouldRefresh(String timeKey, String configKey){
        boolean shouldRefresh = true;
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        long lastUpdateTime = sp.getLong(timeKey, -1L);
        if (lastUpdateTime != -1L) {
            long currentTime = System.currentTimeMillis();
            // Example: an interval of 3600000 and a stored 1000 give false until the clock passes
            // 3601000; the default -1 makes the sum fall behind the current time, so a refresh is
            // due.
            long diff = Configuration.getLongProperty(configKey, Long.valueOf(-1L));
            // an interval of exactly one day in milliseconds means refresh once per calendar day
            if (86400000L == diff) {
                Calendar currentCalendar = Calendar.getInstance();
                Calendar lastUpdateCalendar = Calendar.getInstance();
                lastUpdateCalendar.setTimeInMillis(lastUpdateTime);
                shouldRefresh = !(currentCalendar.get(Calendar.YEAR) == lastUpdateCalendar.get(
                                Calendar.YEAR) &&
                        currentCalendar.get(Calendar.DAY_OF_YEAR) == lastUpdateCalendar.get(
                                Calendar.DAY_OF_YEAR));
            } else if((lastUpdateTime + diff) >= currentTime){
                shouldRefresh = false;
            }
        }
        return shouldRefresh;
    }

    public static void recordTimestamp(String timeKey){
        try{
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            // commit writes synchronously; any Error thrown while saving is swallowed, leaving the
            // old timestamp in place.
            sp.edit().putLong(timeKey, System.currentTimeMillis()).commit();
        } catch (Error error) {

        }
    }
}
