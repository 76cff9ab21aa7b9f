/*
 * Schedules and cancels a wake-up broadcast to CouponReceiver through AlarmManager, and mirrors
 * each scheduled alarm in CouponAlarmTable under the same integer. That integer is the
 * PendingIntent request code, so sendUpdateBroadcast and cancelUpdateBroadcast must be given the
 * same value to refer to one alarm.
 */
package com.weltetia.common.coupons;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weltetia.common.database.table.CouponAlarmTable;
import com.weltetia.corelib.utils.Log;

import java.util.Calendar;

public class CouponAlarm {

    /**
     * Lead time in seconds, subtracted from the requested delay.
     */
    private static final int ALARM_TIME = 300;

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * @param couponCenter PendingIntent 的请求码，同时作为闹钟记录的 id
     * @param mMillisecond 更新时间，单位毫秒
     */
    public static void sendUpdateBroadcast(Context context, int couponCenter, long mMillisecond) {
        AlarmManager am = getAlarmManager(context);
        // With FLAG_UPDATE_CURRENT, an equal Intent and the same request code reuse the existing
        // PendingIntent, so scheduling again with the same id replaces the earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, couponCenter, new Intent(context,
                CouponReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // For 3,600,000 ms the alarm is set 3600 − 300 = 3300 seconds ahead; a delay under 300 s
        // gives a time in the past, which AlarmManager delivers at once.
        calendar.add(Calendar.SECOND, (int) (mMillisecond / 1000 - ALARM_TIME));// 提前5分钟
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        CouponAlarmTable.insertOrUpdate(couponCenter);
        if (Log.D){
            Log.d("CouponAlarm","send to start update broadcase,delay time :" + calendar.getTimeInMillis());
        }
    }

    public static void cancelUpdateBroadcast(Context context, int couponCenter) {
        if (Log.D){
            Log.d("CouponAlarm","cancelUpdateBroadcast()");
        }
        AlarmManager am = getAlarmManager(context);
        Intent intent = new Intent(context, CouponReceiver.class);
        // A PendingIntent built from the same component and request code matches the scheduled
        // one, so AlarmManager can find and cancel it.
        am.cancel(PendingIntent.getBroadcast(context, couponCenter, intent, PendingIntent.FLAG_IMMUTABLE));
        CouponAlarmTable.delById(couponCenter);
    }
}
