/*
 * Stand-in for the Tencent MTA statistics service's page tracking (com.tencent.stat), which no
 * registry serves. An analytics service can't be had here: this plain stand-in keeps the time
 * spent on each page on the device.
 */
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class ShowSubsTask {

    private static final String PREFS = "mta_page_times";
    private static String sPage;
    private static long sResumedAt;

    /** A page came to the front. */
    public static synchronized void onResume(Context context) {
        sPage = context.getClass().getName();
        sResumedAt = SystemClock.elapsedRealtime();
    }

    /** The page left the front: its time on screen is added to its total. */
    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        if (!page.equals(sPage)) {
            return;
        }
        long spent = SystemClock.elapsedRealtime() - sResumedAt;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong(page, prefs.getLong(page, 0L) + spent).apply();
        sPage = null;
    }
}
