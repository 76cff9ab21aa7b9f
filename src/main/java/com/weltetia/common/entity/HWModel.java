/*
 * Holds three push-channel switches for this device group. Each is read once from a JSON object
 * into a final field and cannot change afterwards.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 云控推送配置中华为机型的通道开关：jdPush（京东推送）、miPush（小米推送）、hwPush（华为推送）
 */
public class HWModel {
	private final boolean jdPush;
	private final boolean miPush;
	private final boolean hwPush;

	public HWModel(JSONObjectProxy json) {
		jdPush = json.optBoolean("jdPush");
		miPush = json.optBoolean("miPush");
		hwPush = json.optBoolean("hwPush");
	}

	public boolean isJdPush() {
		return jdPush;
	}

	public boolean isMiPush() {
		return miPush;
	}

	public boolean isHWPush() {
		return hwPush;
	}
}
