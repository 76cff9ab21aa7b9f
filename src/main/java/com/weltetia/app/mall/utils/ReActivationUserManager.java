/*
 * Shows a fixed local notification on a 30-day schedule whose trigger time and send count are
 * persisted through CommonUtil. resetNotificationCycle clears the count and calls
 * scheduleNotification. That method moves the target to 19:00, saves the time and count, and arms
 * an RTC_WAKEUP alarm aimed at ReActivationUserReceiver. checkNotificationTrigger reads the values
 * back: once the time has passed it shows and reports the notification and schedules the next one,
 * otherwise it re-arms the alarm. killSelf passes a token set through setKillSelfToken to
 * KillSelfManager.
 */
package com.weltetia.app.mall.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.broadcastReceiver.ReActivationUserReceiver;
import com.weltetia.app.mall.open.LocalNotificationActivity;
import com.weltetia.common.broadcastReceiver.KillSelfManager;
import com.weltetia.common.utils.RomTypeUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 通知栏推送，用于召回长时间未使用的用户
 */
public class ReActivationUserManager {
    private Context mContext;
    /**
     * Static, so all instances share it; each setAlarm call replaces it.
     */
    private static PendingIntent mPendingIntent;
    private AlarmManager alarmManager;
    /**
     * Filled lazily from the first context passed to getNotificationManager, then reused by every
     * instance.
     */
    private static NotificationManager mNotificationManager;
    private Object killSelfToken = null;
    /**
     * In-memory copy of the persisted count; checkNotificationTrigger reloads it, and each
     * scheduleNotification call increments and saves it.
     */
    private int localNotificationCount = 0; // 通知发送的次数

    /**
     * 构造方法
     *
     * @param context
     */
    public ReActivationUserManager(Context context) {
        this.mContext = context;
        alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 重置推送周期
     */
    public void resetNotificationCycle() {
        // 清零已经累计的次数
        localNotificationCount = 0;
        // 重置周期 延迟30天
        long time = 30L * 24 * 60 * 60 * 1000;
        // Because scheduleNotification increments before saving, the persisted count is 1 right
        // after a reset.
        scheduleNotification(time);
    }

    /**
     * 推送调度器
     *
     * @param delay 延迟时间
     */
    private void scheduleNotification(long delay) {
        // 发送通知的时间 进行时间对齐
        long triggerAtTime = alignTriggerTime(System.currentTimeMillis() + delay);
        // 保存触发时间
        CommonUtil.putTriggerAtTime(triggerAtTime);
        // 发送通知的次数
        localNotificationCount++;
        // The count grows with every scheduled alarm, not every shown notification. It is saved so
        // that a later checkNotificationTrigger, even on a new instance, sees it.
        CommonUtil.putLocalNotificationCount(localNotificationCount);
        // 启动闹钟alarm,进行推送
        setAlarm(triggerAtTime);
    }


    /**
     * 对齐闹钟时间
     *
     * @param timeInMillis
     */
    private long alignTriggerTime(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        // Keeps the calendar date but moves the time to 19:00:00 by subtracting the hours, minutes
        // and seconds and adding 19 hours, so milliseconds stay. Example: 08:30:15.250 becomes
        // 19:00:00.250 the same day, while 22:10:00 moves back to 19:00 of that day.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // 19:00
        long alignedTime = 19 * 60 * 60 * 1000;
        // 时间对齐
        timeInMillis = timeInMillis - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000 + alignedTime;
        c.setTimeInMillis(timeInMillis);
        return c.getTimeInMillis();
    }

    private void setAlarm(long triggerAtTime) {
        Intent intent = new Intent("com.360buy.RE_ACTIVATION_USER");
        // The explicit class name targets the app's own receiver, and
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app while it is in the
        // stopped state.
        intent.setClassName(mContext.getPackageName(), ReActivationUserReceiver.class.getName());
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only the
        // latest alarm set here can still deliver.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, mPendingIntent);
    }

    /**
     * 显示推送通知
     */
    private void showNotification() {
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        String titleName = "手机京东";
        String content = "您已经很久没来看Joy了，特地为您准备了一些特价，期待您的光临。";
        if (Log.D) {
            Log.d("ReActivationUserManager", " showNotification -->> " + "title:" + titleName + "content:" + content + "time" + time);
        }

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        if (TextUtils.isEmpty(titleName) && TextUtils.isEmpty(content)) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        Notification notify = null;
        if (Build.VERSION.SDK_INT >= 20) {
            notify = builder
                    .setContentText(content)
                    .setContentTitle(titleName)
                    .setSmallIcon(R.drawable.jd_push_icon)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        } else {
            notify = builder
                    .setContentText(content)
                    .setContentTitle(titleName)
                    .setSmallIcon(R.drawable.jd_push)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        }

        //点击后自动取消通知
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        //使用默认LED灯，并设置LED颜色
        notify.defaults |= Notification.DEFAULT_LIGHTS;
        notify.ledARGB = 0x99F0FF00;
        //设置灯光持续300ms，熄灭2s
        notify.ledOnMS = 300;
        notify.ledOffMS = 2000;
        notify.flags |= Notification.FLAG_SHOW_LIGHTS;
        //消息声音开关打开且不是静音、振动模式时播放声音
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Sound is added only when the app's message sound switch is on and the ringer is in
        // normal mode.
        if (CommonUtil.getMessageSoundSwitch() && ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {

            notify.defaults |= Notification.DEFAULT_SOUND;

        }
        // For any rom type other than 1, the default look is replaced by a custom layout showing
        // the title, the content and the current time as HH:mm.
        if (RomTypeUtil.getRomType() != 1) {
            RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.app_push_notification_view);

            contentView.setTextViewText(R.id.notification_title, titleName);

            contentView.setTextViewText(R.id.notification_content, content);
            contentView.setTextViewText(R.id.notification_time, format.format(curDate));

            notify.contentView = contentView;
        }

        Intent intent = new Intent(mContext, LocalNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is random in the range 1 to 1000; the activity opens in a new task with
        // CLEAR_TOP.
        notify.contentIntent = PendingIntent.getActivity(mContext, (int) (Math.random() * 1000) + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            // The fixed id 9999 makes a new notification replace an earlier one still shown;
            // failures are swallowed and only printed in debug builds.
            getNotificationManager(mContext).notify(9999, notify);
        } catch (Exception e) {
            if (Log.D) {
                Log.d("ReActivationUserManager", " exception detail --->  : ");
                e.printStackTrace();
            }
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /**
     * 检查通知触发时间：到期则推送通知并重置周期，否则重新设置闹钟
     */
    public void checkNotificationTrigger() {
        // 通知的触发时间
        long triggerAtTime = CommonUtil.getTriggerAtTime();
        // 用户发送过触发通知的次数
        localNotificationCount = CommonUtil.getLocalNotificationCount();
        // A stored time of -1 means nothing was scheduled. With a count of at most 2, a passed
        // time shows and reports the notification and reschedules 30 days out, while a future time
        // re-arms the alarm and calls killSelf. Example after a reset: count 1 shows and becomes
        // 2, count 2 shows and becomes 3, and count 3 does nothing, so two notifications follow
        // each reset.
        if (triggerAtTime != -1) {
            if (localNotificationCount <= 2) {
                // 推送时间已经到了
                if (System.currentTimeMillis() > triggerAtTime) {
                    // 推送通知
                    showNotification();

                    //通知曝光打点
                    reportNotificationExposure();

                    // 重置周期
                    long time = 30L * 24 * 60 * 60 * 1000;
                    scheduleNotification(time);
                } else {
                    setAlarm(triggerAtTime);
                    killSelf();
                }
            }
        } else { // 没有保存触发时间
            killSelf();
        }
    }

    /**
     * 推送通知曝光打点
     */
    private void reportNotificationExposure(){
        // Reports the count read before rescheduling, with the same title and content text that
        // showNotification uses.
        String param="msgnoti"+ localNotificationCount +"_"+"手机京东"+"_"+"您已经很久没来看Joy了，特地为您准备了一些特价，期待您的光临。";
        Log.d("ReActivationUserManager", param);
        JDMtaUtils.onClick(mContext,"PushMessage_ClientMessageExpo","ReActivationUserManager", param);
    }

    /**
     * The token is passed to KillSelfManager once and then cleared, so later killSelf calls do
     * nothing until a new token is set.
     */
    public void setKillSelfToken(Object token) {
        if (Log.D) {
            Log.d("ReActivationUserManager", "setKillSelfToken killSelfToken:" + token);
        }
        this.killSelfToken = token;
    }

    /**
     * 交出已保存的token并清空
     */
    private void killSelf() {
        if (Log.D) {
            Log.d("ReActivationUserManager", " killSelf -->> " + " killSelfToken" + killSelfToken);
        }
        if (killSelfToken != null) {
            KillSelfManager.killSelf(killSelfToken);
            this.killSelfToken = null;
        }
    }
}
