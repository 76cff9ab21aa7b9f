package com.zaltaro.apifactory;

import android.content.Context;

/**
 * Process-wide mutable state shared by every reporter. Fields stay null until JMA or a report call
 * fills them.
 */
public class SdkConfig {

	public static Context appContext = null;
	// 设备编码
	public static String deviceCode = null;
	// union id
	public static String unionId = null;
	// sub union id
	public static String subunionId = null;
	// partner
	public static String partner = null;
}
