/*
 * Starts or stops a repeating RTC_WAKEUP alarm that broadcasts a message-center action every five
 * minutes, firing first at once. Each broadcast carries action type 0 and the app's package name.
 * The PendingIntent and AlarmManager are kept in static fields, so a later close call cancels the
 * same alarm; isHeartBeatOpen reflects the last call.
 */
package com.weltetia.jdpush.command;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.util.ManifestUtil;

import java.util.Calendar;

/**
 * 
 * 功能描述：//心跳的开启和关闭
 */
@SuppressLint("NewApi")
public class HeartBeat {
	private static final String TAG = HeartBeat.class.getSimpleName();

	public static boolean isHeartBeatOpen = false;
	private static PendingIntent mPendingIntent;
	private static AlarmManager alarmManager;
	private static int requestCode = 0;

	/**
	 * 
	 * 功能描述：//开启或关闭定时发送心跳广播的闹钟
	 */
	public static void openOrCloseHeartBeat(Context context, boolean isOpen) {
		if (isOpen) {
			// 每5分钟发一次心跳，使用repeating alarm
			Intent bc_center_intent = new Intent(
					"com.weltetia.jdpush.msgcenter.action");
			bc_center_intent.putExtra(
					"bc_center_action_type", 0);
			bc_center_intent.putExtra(
					"bc_center_action_packagename",
					ManifestUtil.getPackageName(context));

			// The fixed request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each
			// time. Opening again therefore updates its extras, and setRepeating replaces the
			// earlier alarm instead of adding another.
			mPendingIntent = PendingIntent.getBroadcast(context, requestCode,
					bc_center_intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// 设置alarm，Time 为 300 000 ms，即是5分钟
			// 设置心跳间隔时间
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar
					.getInstance().getTimeInMillis(), 300 * 1000,
					mPendingIntent);

			isHeartBeatOpen = true;
		} else {
			isHeartBeatOpen = false;
			// Closing before any open leaves alarmManager null, so the cancel is skipped and only
			// the flag changes.
			if (alarmManager != null) {
				alarmManager.cancel(mPendingIntent);
			}
		}
		Logger.i(TAG, "openOrCloseHeartBeat(): isOpenHeartBeat = "
				+ isHeartBeatOpen);
	}
}
