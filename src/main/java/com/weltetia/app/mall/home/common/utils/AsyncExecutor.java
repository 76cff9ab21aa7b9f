/*
 * Static helpers for home floors built around one main-looper Handler: every execute,
 * executeDelayed, post and postDelayed variant queues on it, so work runs later on the UI thread.
 * The class also wraps EventBus registration, error logging through HomeErrorLog and the filling
 * of location parameters from LocManager.
 */
package com.weltetia.app.mall.home.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.lbs.LocManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs floor work later on the main thread, never inline in the caller: floors hand it view
 * updates from image and data callbacks.
 */
public class AsyncExecutor {
	/**
	 * Created once with the main looper, so callers on any thread land on the UI thread.
	 */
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

	/** 楼层收首页的事件（如 XView 的打开、关闭）；已收的不再登记 */
	public static void register(Object floor) {
		// Checked first because registering the same object twice makes EventBus throw.
		if (!EventBus.getDefault().isRegistered(floor)) {
			EventBus.getDefault().register(floor);
		}
	}

	public static void unregister(Object floor) {
		EventBus.getDefault().unregister(floor);
	}

	/** 捕获到的异常记到错误日志，发生处为页面的类名 */
	public static void reportException(Context context, Throwable e) {
		// The text is the exception's toString; the page's class name records where it happened,
		// so context must be non-null.
		HomeErrorLog.logError(String.valueOf(e), context.getClass().getSimpleName());
	}

	/**
	 * 请求的位置参数：geoLast 是最后一次定位到的经纬度，geo 只在本次定位成功时填入（字符串形式）
	 */
	public static void fillGeo(JSONObject geo, JSONObject geoLast) {
		try {
			// Concatenating with "" stores each value as text rather than as a JSON number.
			geoLast.put("lng", LocManager.longi + "");
			geoLast.put("lat", LocManager.lati + "");
			// geoLast is filled even after a failed locate, with the last known values; geo is
			// left untouched then, which formatGeo turns into "".
			if (LocManager.isLocateSuccess) {
				geo.put("lng", LocManager.longi + "");
				geo.put("lat", LocManager.lati + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 没有经纬度时传空串，而不是空对象 */
	public static Object formatGeo(JSONObject geo) {
		return geo.length() == 0 ? "" : geo;
	}
}
