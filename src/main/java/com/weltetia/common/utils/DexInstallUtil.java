/*
 * Holds a flag telling whether the secondary dex files are installed, and builds explicit intents
 * for two components named by class string.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 分包（dex）安装状态。应用在 attachBaseContext 中装好分包后置 isInstalled；
 * 尚未装好时，深度链接等入口先打开等待页，等待页装好后以 RESULT_OK 返回。
 */
public class DexInstallUtil {

	/**
	 * Declared volatile, so a value written on one thread is seen by readers on other threads.
	 */
	public static volatile boolean isInstalled;

	private static final String INSTALL_ACTIVITY = "com.weltetia.app.mall.multidex.MultiDexIsLoadingActivity";

	private static final String INIT_SERVICE = "com.weltetia.app.mall.multidex.MultidexFinishedService";

	/**
	 * 分包装好后做模块初始化的服务（action ACTION_INIT_MODULE），完成后广播 module_finish
	 */
	public static Intent createServiceIntent(Context context) {
		Intent intent = new Intent();
		// The class is named by a string and resolved in the context's own package, so this code
		// needs no compile-time reference to it.
		intent.setClassName(context, INIT_SERVICE);
		return intent;
	}

	public static Intent getInstallIntent(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, INSTALL_ACTIVITY);
		return intent;
	}
}
