/*
 * Wraps Android Log error and info calls so nothing is written unless
 * NetworkFrameEnv.innerEnableLog is true. The single-argument forms use the fixed tag "InnerLog".
 */
package com.jd.verify.net;

import android.util.Log;

public class InnerLog {
	private static final String TAG = "InnerLog";

	public static void LogE(String msg){
		if (NetworkFrameEnv.innerEnableLog){
			LogE(TAG, msg);
		}
	}

	public static void LogE(String tag, String msg){
		if (NetworkFrameEnv.innerEnableLog){
			Log.e(tag, msg);
		}
	}

	public static void LogI(String msg){
		if (NetworkFrameEnv.innerEnableLog){
			Log.i(TAG, msg);
		}
	}
	public static void LogI(String tag, String msg){
		if (NetworkFrameEnv.innerEnableLog){
			Log.i(tag, msg);
		}
	}
}
