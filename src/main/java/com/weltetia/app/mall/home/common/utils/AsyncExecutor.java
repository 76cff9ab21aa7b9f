package com.weltetia.app.mall.home.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs floor work later on the main thread, never inline in the caller: floors hand it view
 * updates from image and data callbacks.
 */
public class AsyncExecutor {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void execute(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public static void execute(Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(runnable, delayMillis);
	}

	public static void executeDelayed(Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(runnable, delayMillis);
	}

	public static void post(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(runnable, delayMillis);
	}

	/** 捕获到的异常记到错误日志，发生处为页面的类名 */
	public static void reportException(Context context, Throwable e) {
		HomeErrorLog.logError(String.valueOf(e), context.getClass().getSimpleName());
	}
}
