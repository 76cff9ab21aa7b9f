/*
 * Starts AlamrActivity on each broadcast. NEW_TASK is needed because a receiver's context is not
 * an activity.
 */
package com.weltetia.common.phonecharge.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 充值提醒闹钟到时：打开提醒对话框（AlamrActivity 取消闹钟时用同一个 Intent）。
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarm = new Intent(context, AlamrActivity.class);
		alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarm);
	}
}
