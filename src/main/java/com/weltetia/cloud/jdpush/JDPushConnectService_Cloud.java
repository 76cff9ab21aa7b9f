/*
 * Runs the push connection as a foreground service. In onCreate it publishes itself to
 * ServiceHolder and ServiceBinder and posts a low-importance notification, creating a channel on
 * Android O and later. It then registers the two broadcast receivers and initialises
 * MsgSendDispatcher with this service as its context. onDestroy unregisters both receivers. When
 * the app's task is removed, it schedules a one-shot restart of itself one second later, unless
 * the stored connection state is 0 to 3.
 */
package com.weltetia.cloud.jdpush;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.weltetia.cloud.jdpush.connect.MsgSendDispatcher;
import com.weltetia.cloud.jdpush.connect.SendMsgReceiver_Cloud;
import com.weltetia.cloud.jdpush.log.PushLog;
import com.weltetia.cloud.jdpush.utils.ConnectState;
import com.weltetia.cloud.jdpush.utils.ServiceBinder;
import com.weltetia.cloud.jdpush.utils.ServiceHolder;

/**
 * 主服务
 */
@SuppressLint("NewApi")
public class JDPushConnectService_Cloud extends Service {

    static final String TAG = JDPushConnectService_Cloud.class.getSimpleName();

    public static boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null means bind requests get no
        // interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is made reachable through ServiceHolder and ServiceBinder before the
        // receivers and dispatcher below are set up.
        ServiceHolder.service = this;
        ServiceBinder.getInstance().attach(this);

        PushLog.debug(TAG, "start service and begin push connect");

        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_notify_sync);
        // On O and later, a foreground notification without a valid channel is rejected, so the
        // channel is created and set before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("jdpush_service", "Push", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("jdpush_service");
        }
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // The notification ID must be non-zero for startForeground; 1 is reused for the service's
        // single notification.
        startForeground(1, notification);

        // SendMsgReceiver_Cloud takes outbound messages to the server, and JDPushReceiver_Cloud
        // takes SDK messages and connectivity changes; both are the same singletons that onDestroy
        // unregisters.
        SendMsgReceiver_Cloud.getInstance().register(this);
        JDPushReceiver_Cloud.getInstance().register(this);
        MsgSendDispatcher.getInstance().init(this);

    }

    @Override
    public void onDestroy() {
        SendMsgReceiver_Cloud.getInstance().unregister(this);
        // The JDPushReceiver_Cloud singleton is the object registered in onCreate, so
        // unregistering it here matches that registration.
        unregisterReceiver(JDPushReceiver_Cloud.getInstance());
        super.onDestroy();
    }

    /**
     * 任务移除
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PushLog.debug(TAG, "app progress be killed ...");

        // 状态为0~3时不重启服务
        int state = ConnectState.getState(this);
        // For example, state 5 schedules a restart, while state 2 returns without scheduling
        // anything and without calling super.
        if (state != 0 && state != 1 && state != 2 && state != 3) {
            // Explicit intent for this same service class with request code 1. FLAG_ONE_SHOT lets
            // the pending intent fire once, and FLAG_IMMUTABLE is required from Android 12.
            PendingIntent restartService = PendingIntent.getService(
                    this, 1,
                    new Intent(this, this.getClass()),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // 1秒后重启
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, and set() is inexact from API 19, so the
            // restart comes 1000 ms later or afterwards.
            mgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartService);
            super.onTaskRemoved(rootIntent);
        }
    }

}
