/*
 * Runs the push connection as a foreground service. On creation it publishes the shared service
 * references, initialises the database, shows a low-importance notification to stay in the
 * foreground, registers the two broadcast receivers and then asks the socket client to connect. On
 * destroy it unregisters the same two receivers. When the task is removed, it schedules a one-shot
 * alarm that starts this service again one second later, then kills the current process.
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

import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.connect.SendMsgReceiver_Cloud;
import com.weltetia.jdpush.db.PushDatabase;
import com.weltetia.jdpush.log.PushLogger;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.ServiceHolder;
import com.weltetia.jdpush.util.ServiceContext;

@SuppressLint("NewApi")
public class JDPushConnectService_Cloud extends Service {
	
	static final String logTag = JDPushConnectService_Cloud.class
			.getSimpleName();

	public JDPushConnectService_Cloud() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// These are set before the receivers are registered and the socket connects, so anything
		// those steps trigger can already reach the service through these holders.
		ServiceContext.service = this;
		ServiceHolder.getInstance().init(this);
		// 初始化数据库持有对象
		PushDatabase.init(this);
		
		PushLogger.debug(logTag, "start service and begin push connect");

		//提升前台进程的优先级。
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_notify_sync);
		// Notification channels exist only from Android 8.0, so on older versions the builder is
		// used without a channel ID.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel("jdpush_service", "Push", NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId("jdpush_service");
		}
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
		// Promotes the service to the foreground with notification ID 1. From Android 8.0 the
		// notification needs a valid channel, which is why the channel is created first.
		startForeground(1, notification);
		
		SendMsgReceiver_Cloud.getInstance();
		SendMsgReceiver_Cloud.register(this);
		JDPushReceiver_Cloud.getInstance();
		JDPushReceiver_Cloud.register(this);
		
		PushLogger.debug(logTag, "service start connect");
		// Connecting comes last, so both receivers are registered before any broadcast that the
		// connection may produce.
		SocketClient.getInstance().connect(this);
	}

	@Override
	public void onDestroy() {
		SendMsgReceiver_Cloud.getInstance();
		// This relies on register having run in onCreate, because unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		SendMsgReceiver_Cloud.unregister(this);
		JDPushReceiver_Cloud.getInstance();
		JDPushReceiver_Cloud.unregister(this);
		super.onDestroy();
	}

	/*
	 * 当任务被移除时调用
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		PushLogger.debug(logTag, "app progress be killed ...");
		
		//重启 Service
		Intent localIntent = new Intent(getApplicationContext(), getClass());
        // FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_IMMUTABLE is needed for
        // pending intents from Android 12 on.
        PendingIntent localPendingIntent = PendingIntent.getService(getApplicationContext(), 1, localIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager localAlarmManager = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts time since boot and does not wake the device, so the restart
        // fires 1000 ms later, or when the device next wakes.
        localAlarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+1000, localPendingIntent);
		super.onTaskRemoved(rootIntent);
		//杀死进程
		AppUtils.killProcess(Process.myPid());
	}

}
