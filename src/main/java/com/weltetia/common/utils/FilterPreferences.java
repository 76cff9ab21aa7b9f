/*
 * Reads two filter defaults through SharedPreferencesUtil.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * 筛选页的默认选项设置（客户端 SharedPreferences）：默认选中的筛选 key，以及是否默认选中第二项
 */
public class FilterPreferences {

	public static String getDefaultSelection() {
		// Gives an empty string when the value is unset.
		return SharedPreferencesUtil.getString("filterDefaultSelection", "");
	}

	public static boolean isDefaultSelectionEnabled() {
		// Gives false when the value is unset.
		return SharedPreferencesUtil.getBoolean("filterDefaultSelectionEnabled", false);
	}
}
