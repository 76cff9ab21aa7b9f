/*
 * Reschedules alarms for every reminder whose start time is still ahead. For each such reminder it
 * aligns the start time and sets a wake-up alarm that sends a broadcast 3 minutes earlier.
 * alarmTimes is created in onCreate and cleared in onDestroy, so it removes duplicate aligned
 * times only within one service lifetime.
 */
package com.weltetia.app.mall.localreminder;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 重启所有未过期活动的计时器
 */
public class StartAlarmManagerIntentService extends IntentService {

    public StartAlarmManagerIntentService() {
        super("StartAlarmManagerIntentService");
    }

    /**
     * Holds the aligned start times that have been scheduled since onCreate; a new service
     * instance begins with an empty list.
     */
    private ArrayList<Long> alarmTimes;
    @Override
    public void onCreate() {
        super.onCreate();
        alarmTimes = new ArrayList<Long>();
        if (Log.D) {
            Log.d("StartAlarmManagerIntentService"," -->> onCreate");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alarmTimes.clear();
        if (Log.D) {
            Log.d("StartAlarmManagerIntentService"," -->> onDestroy");
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Log.D) {
            Log.d("StartAlarmManagerIntentService"," -->> onHandleIntent");
        }
        // 得到所有未开始的活动的开始时间
        HashMap<Long,Integer> map = JDReminderUtils.getAllRemainReminders(System.currentTimeMillis());
        if (map != null && map.size() > 0) {
            // 遍历所有未开始的活动
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                long time = entry.getKey();
                // The map value is used both as the PendingIntent request code and as an extra, so
                // the receiver can tell which reminder fired.
                int requestCode = entry.getValue();
                // 判断该时间是否已经开启了计时器，未开启则开启计时器，已开启则不用重复开启
                if (containsAlignedTime(alarmTimes, time)){
                    if (Log.D) {
                        Log.d("StartAlarmManagerIntentService"," -->> 已存在该时间的计时器，不用开启新的");
                    }
                    continue;
                }
                // 将时间对齐，得到准点时间
                long startTime = JDReminderUtils.getAlignedTime(time);
                // 广播
                Intent intent1 = new Intent();
                intent1.setAction("com.weltetia.app.mall.reminder");
                intent1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent1.putExtra("startTime",startTime);
                intent1.putExtra("requestCode",requestCode);
                PendingIntent pi = PendingIntent.getBroadcast(this,requestCode,intent1, 0);
                // 提前3分钟触发
                long triggerAtTime = startTime - 180000L;
                // 开启计时器
                AlarmManager am = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
                // From API 19 the plain set call may be delivered inexactly, so setExact is used
                // there.
                if (Build.VERSION.SDK_INT >= 19) {
                    am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
                }
                // 将准点活动时间保存到内存中，以便检查是否已经开启计时器
                alarmTimes.add(Long.valueOf(startTime));
                if (Log.D) {
                    Log.d("StartAlarmManagerIntentService"," -->> 已开启新的该时间的计时器");
                }
            }
            if (Log.D) {
                Log.d("StartAlarmManagerIntentService"," -->> 已重新设置所有未过期的活动的计时器");
            }
        } else {
            if (Log.D) {
                Log.d("StartAlarmManagerIntentService","没有未过期的活动，不用重新设置计时器");
            }
        }
    }

    /**
     * Returns false for a null or empty list; otherwise it is a linear scan comparing aligned
     * values.
     */
    private boolean containsAlignedTime(ArrayList<Long> alarmTimes, long time) {
        if (alarmTimes == null || alarmTimes.size() == 0) {
            return false;
        }
        for (Long t : alarmTimes) {
            if (JDReminderUtils.getAlignedTime(time) == JDReminderUtils.getAlignedTime(t))
                return true;
        }
        return false;
    }
}
