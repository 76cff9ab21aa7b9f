/*
 * Holds one HttpGroup.HttpSetting, fixed at construction, and returns that same instance to
 * callers.
 */
package com.weltetia.common.utils;

/**
 * 保存一个已发出的请求，供它的监听器读取（如请求名）。
 */
public class HttpSettingHelper {
	private final HttpGroup.HttpSetting setting;

	public HttpSettingHelper(HttpGroup.HttpSetting setting) {
		this.setting = setting;
	}

	public HttpGroup.HttpSetting getHttpSetting() {
		return setting;
	}
}
