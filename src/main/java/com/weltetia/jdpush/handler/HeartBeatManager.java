/*
 * Starts or stops a repeating wake-up alarm that broadcasts a com.weltetia.jdpush.MSG_CENTER
 * intent with action type 0 and the package name, and records the state in isHeartBeatOpen. A
 * successful login turns it on; network types 0 and 1 turn it off.
 */
package com.weltetia.jdpush.handler;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.util.AppUtils;

import java.util.Calendar;

@SuppressLint("NewApi")
public class HeartBeatManager {
    private final static String TAG = HeartBeatManager.class.getSimpleName();

    public static boolean isHeartBeatOpen;

    private static PendingIntent mPendingIntent;

    private static AlarmManager alarmManager;

    private static int requestCode = 0;

    private static void startHeartBeat(Context context) {
        Intent alarmIntent = new Intent("com.weltetia.jdpush.MSG_CENTER");
        alarmIntent.putExtra("bc_center_action_type", 0);
        alarmIntent.putExtra("bc_center_action_packagename", AppUtils.getPackageName(context));
        // The fixed request code and FLAG_UPDATE_CURRENT make each start reuse the same
        // PendingIntent, so the alarm is replaced rather than duplicated. The first trigger is the
        // current time, so one broadcast is due at once.
        mPendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 每5分钟发送一次心跳广播
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), 300000L, mPendingIntent);
    }

    public static void openOrCloseHeartBeat2(Context context, boolean isOpen) {
        if (isOpen) {
            startHeartBeat(context);
            isHeartBeatOpen = true;
        } else {
            isHeartBeatOpen = false;
            // alarmManager stays null until the first start, so closing before any opening only
            // clears the flag.
            if (alarmManager != null) {
                alarmManager.cancel(mPendingIntent);
            }
        }
        Logger.i(TAG, "openOrCloseHeartBeat(): isOpenHeartBeat = " + isHeartBeatOpen);
    }
}
