/*
 * The alarm path only broadcasts to this app's push receiver. The message to the server goes
 * through sendHeartbeat, which queues on the dispatcher's executor, so it waits behind any connect
 * in progress and connects first if needed.
 */
package com.weltetia.cloud.jdpush.handler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.weltetia.cloud.jdpush.connect.MsgSendDispatcher;
import com.weltetia.cloud.jdpush.utils.AppUtils;

/**
 * 心跳：sendHeartbeat 向服务器发心跳；setHeartbeatEnabled 打开或关闭定时心跳（定时向推送接收器发 action 8）。
 */
public class HeartbeatSender {

    /**
     * 4 × 60 × 1000 = 240000 ms, so alarms are four minutes apart.
     */
    private static final long INTERVAL = 4 * 60 * 1000;

    public static void sendHeartbeat(Context context) {
        MsgSendDispatcher dispatcher = MsgSendDispatcher.getInstance();
        dispatcher.executor.execute(dispatcher.new SendTask(context, "{\"action\":8}"));
    }

    public static void setHeartbeatEnabled(Context context, boolean enabled) {
        Intent intent = new Intent("com.weltetia.cloud.push.msg.sendtosdkreceiver.action");
        intent.putExtra("extra_msg_of_intent", "{\"action\":8}");
        intent.setPackage(AppUtils.getPackageName(context));
        // The same request code, action and package give the same PendingIntent on every call. So
        // cancel finds the alarm set earlier, and enabling again replaces that alarm instead of
        // adding a second one.
        PendingIntent heartbeat = PendingIntent.getBroadcast(context, 8, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (enabled) {
            // The first alarm fires one INTERVAL from now; ELAPSED_REALTIME alarms do not wake a
            // sleeping device.
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, heartbeat);
        } else {
            alarm.cancel(heartbeat);
        }
    }
}
