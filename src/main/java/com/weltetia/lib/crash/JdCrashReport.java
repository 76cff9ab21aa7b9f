/*
 * Installs crash and ANR monitoring. init replaces the default uncaught-exception handler and, on
 * SDK versions up to LOLLIPOP, starts an AnrMonitor; a null context does nothing, and an empty
 * appKey keeps the current key.
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.SDKUtils;

public class JdCrashReport {
	public static final String TAG = "crashReport";
	/**
	 * Evaluated at class load, so JdSdk's application must be set before this class is first used.
	 */
	public static final String DEFAULT_APP_KEY = JdSdk.getInstance().getApplication().getPackageName();
    public static String mAppKey = DEFAULT_APP_KEY;
	private static AnrMonitor anrMonitor = null;
	static final String SHARED_ANR_HEAD = "shared_anr_head_crash";

	public static void init(Context context, String appKey) {
		init(context, appKey, null);
	}

	public static void init(Context context, String appKey, CrashListener listener) {
		if (context != null) {
			if (!TextUtils.isEmpty(appKey)) {
				JdCrashReport.mAppKey = appKey;
			}
			Thread.setDefaultUncaughtExceptionHandler(new CrashUncaughtHandler(context, listener));

			if (SDKUtils.getSDKVersion() <= Build.VERSION_CODES.LOLLIPOP) {
				anrMonitor = new AnrMonitor(context);
				anrMonitor.start();
			}
		}
	}


	public static void createAnr() {
		// 长时间阻塞当前线程以产生ANR
		for (int i = 0; i < 30; i++) {
			try {
				Thread.sleep(5 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
