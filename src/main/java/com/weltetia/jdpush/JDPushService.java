/*
 * Runs as a foreground service that wires the push components together. On creation it installs
 * the crash handler, registers the event handler, shows its notification and then registers the
 * broadcast receiver; destruction undoes both registrations and ends the process. Every start
 * command posts customer event 6 with the service itself, and the sticky return value asks the
 * system to recreate the service after a kill. When the app task is removed, a one-shot alarm
 * starts the service again about a second later.
 */
package com.weltetia.jdpush;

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
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.weltetia.jdpush.connect.MsgCenterReceiver;
import com.weltetia.jdpush.handler.PushEventHandler;
import com.weltetia.jdpush.log.PushLogger;
import com.weltetia.jdpush.util.CrashHandler;

@SuppressLint("NewApi")
public class JDPushService extends Service {
    static final String TAG = JDPushService.class.getSimpleName();
    private static final String CHANNEL_ID = "jdpush_service";
    private static final int NOTIFICATION_ID = 1;


    /**
     * 以前台服务方式运行
     */
    private void showForegroundNotification() {
        // Notification channels exist only from Android O; below that the channel id set on the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setChannelId(CHANNEL_ID)
                .build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // The notification is built with only an icon and channel; FLAG_FOREGROUND_SERVICE is set
        // on it before it is passed here.
        startForeground(NOTIFICATION_ID, notification);

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        PushLogger.d(TAG, "start service and begin push connect");
        CrashHandler.getInstance().init(this);
        PushEventHandler.getInstance().register2();
        showForegroundNotification();
        MsgCenterReceiver.getInstance().register(this);
        PushLogger.d(TAG, "service start complate");
    }


    @Override
    public void onDestroy() {
        PushLogger.d(TAG, "service 杀死了");
        PushEventHandler.getInstance().unregister();
        MsgCenterReceiver.getInstance().unregister(this);
        // This ends the whole process hosting the service, so code after it, including
        // super.onDestroy, may not get to run.
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushLogger.d(TAG, "Service onStartCommand");
        PushEventHandler.getInstance().postCustomerEvent(6, this);
        // START_STICKY makes the system recreate the service after killing it, passing a null
        // intent; this method does not read the intent.
        return START_STICKY;
    }



    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PushLogger.d(TAG, "app progress be killed ...");
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        // FLAG_ONE_SHOT lets the pending intent fire only once; FLAG_IMMUTABLE stops whoever fires
        // it from filling in the intent.
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so the restart fires
        // 1000 ms after now or at the next wake-up.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);
        super.onTaskRemoved(rootIntent);
    }
}
