/*
 * Writes a floor error at error level as the place, a space, then the message, and only while
 * error logging is enabled.
 */
package com.weltetia.app.mall.home.common.utils;

import com.weltetia.corelib.utils.Log;

/**
 * 首页楼层的错误日志：错误信息和发生处一起记到错误级日志
 */
public class HomeErrorLog {

	private static final String TAG = "HomeErrorLog";

	public static void logError(String errorMsg, String where) {
		if (Log.E) {
			Log.e(TAG, where + " " + errorMsg);
		}
	}
}
