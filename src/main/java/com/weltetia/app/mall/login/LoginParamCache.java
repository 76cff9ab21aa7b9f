/*
 * Keeps string key-value pairs in a single shared instance, created lazily by the first
 * getInstance call and reused afterwards.
 */
package com.weltetia.app.mall.login;

import java.util.HashMap;

public class LoginParamCache {
	private LoginParamCache() {

	}

	private static LoginParamCache instance;

	public static LoginParamCache getInstance() {
		if (instance == null) {
			instance = new LoginParamCache();
		}
		return instance;
	}

	private HashMap<String, String> map = new HashMap<String, String>();

	public void put(String key, String value) {
		map.put(key, value);
	}

	/**
	 * Returns null for a key that was never put or has since been removed.
	 */
	public String get(String key) {
		return map.get(key);
	}

	public void remove(String key) {
		map.remove(key);
	}
}
