package com.weltetia.app.mall.home.common.utils;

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
}
