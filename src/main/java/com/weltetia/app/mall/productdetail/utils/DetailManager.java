/*
 * Keeps one message hub per manage key in a shared static map, created on first request and
 * dropped by remove. Within a hub each name maps to one listener, and sendEvent wraps the optional
 * value in a Bundle and calls that listener synchronously.
 */
package com.weltetia.app.mall.productdetail.utils;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 商详页内部的消息分发：每个商详页（以 manage key 区分）一个实例，视图以名称登记 RefreshListener，
 * 其它视图以名称向它发送动作，附带的值放在 Bundle 的 "key" 下。
 */
public class DetailManager {

	public interface RefreshListener {
		void refreshView(String action, Bundle bundle);
	}

	private static final Map<String, DetailManager> managers = new HashMap<String, DetailManager>();

	private final Map<String, RefreshListener> listeners = new HashMap<String, RefreshListener>();

	public static synchronized DetailManager getInstance(String key) {
		DetailManager manager = managers.get(key);
		if (manager == null) {
			manager = new DetailManager();
			managers.put(key, manager);
		}
		return manager;
	}

	/** 商详页关闭时丢弃它的实例 */
	public static synchronized void remove(String key) {
		managers.remove(key);
	}

	public void addRefreshListener(String name, RefreshListener listener) {
		// A second listener under the same name replaces the first.
		listeners.put(name, listener);
	}

	public void sendEvent(String name, String action) {
		sendEvent(name, action, null);
	}

	/** value 为 Boolean、Integer 或 String 时放入 "key"；没有登记该名称时不做任何事 */
	public void sendEvent(String name, String action, Object value) {
		RefreshListener listener = listeners.get(name);
		if (listener == null) {
			return;
		}
		Bundle bundle = new Bundle();
		if (value instanceof Boolean) {
			bundle.putBoolean("key", (Boolean) value);
		} else if (value instanceof Integer) {
			bundle.putInt("key", (Integer) value);
		} else if (value != null) {
			// Other types become strings, so a Long 5 arrives as the string "5". A null value
			// sends an empty Bundle.
			bundle.putString("key", value.toString());
		}
		listener.refreshView(action, bundle);
	}
}
