/*
 * Vibrates the device once for 100 milliseconds through the system vibrator service.
 */
package com.jd.lottery.lib.tools.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 
 * @description 处理底层API操作
 */
public class DeviceUtil {

	public static void vibrate(Context context) {
		Vibrator service = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		long milliseconds = 100;
		service.vibrate(milliseconds);
	}
}
