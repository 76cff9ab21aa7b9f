/*
 * Keeps one shared estimate of the server clock. setTime records the server time together with the
 * wall-clock offset and the boot-elapsed counter. getTime adds the offset to the wall clock. After
 * a device time or zone change, the receiver from registerTimeChange recomputes the offset from
 * the elapsed counter, which that change does not move.
 */
package com.jd.lottery.lib.tools.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

/**
 * 
 * @description 服务器时间: 记住服务器给的时间与本机开机计时的对应, 本机改时间后仍按服务器时间走
 */
public class TimeManager {

	private static TimeManager instance;

	/** 服务器时间与本机时间之差, 毫秒 */
	private long offset;

	/** 最近一次 setTime 的服务器时间和当时的开机计时, 未设置时 serverTime 为 0 */
	private long serverTime;

	private long elapsedAtServerTime;

	private final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 本机时间被改, 由开机计时重算差值
			synchronized (TimeManager.this) {
				// Before any setTime there is no reference point, so the old offset stays.
				if (serverTime > 0) {
					// Example: server time 1,000,000 set at elapsed 5,000 gives 1,060,000 at
					// elapsed 65,000, whatever the wall clock shows.
					long now = serverTime + (SystemClock.elapsedRealtime() - elapsedAtServerTime);
					offset = now - System.currentTimeMillis();
				}
			}
		}
	};

	public static synchronized TimeManager getInstace() {
		if (instance == null) {
			instance = new TimeManager();
		}
		return instance;
	}

	public synchronized long getTime() {
		return System.currentTimeMillis() + offset;
	}

	public synchronized void setTime(long time) {
		serverTime = time;
		elapsedAtServerTime = SystemClock.elapsedRealtime();
		offset = time - System.currentTimeMillis();
	}

	public void registerTimeChange(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		context.registerReceiver(timeChangeReceiver, filter);
	}

	public void unregisterTimeChange(Context context) {
		context.unregisterReceiver(timeChangeReceiver);
	}
}
