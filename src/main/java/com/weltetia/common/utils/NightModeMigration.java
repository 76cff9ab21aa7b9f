/*
 * Runs a one-time night mode preference migration. The first call sets a marker flag and turns off
 * the night mode switch if it is on. Later calls only read the marker.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;

/**
 * Description: 夜间模式数据升级<br>
 */
public class NightModeMigration {


	private static final String TAG = NightModeMigration.class.getSimpleName();

	/**
	 * 首次调用时记录标志，并将已打开的夜间模式开关重置为关闭
	 */
	public static void migrateNightModeSetting() {
		try {
			boolean nightFlagSettingFlag = CommonUtil.getBooleanFromPreference("nightModeSettingDefaultFlag", false);
			if (Log.D) {
				Log.d(TAG, "nightFlagSettingFlag == " + nightFlagSettingFlag);
			}
			// 标志未设置时，进行一次初始化设置
			if (!nightFlagSettingFlag) {
				// The marker is written before the switch is reset, so if the reset throws it is
				// never retried.
				CommonUtil.putBooleanToPreference("nightModeSettingDefaultFlag", true);
				if (CommonUtil.getBooleanFromPreference("nightModeSwitch", false)) {
					CommonUtil.putBooleanToPreference("nightModeSwitch", false);
				}
			}
		} catch (Exception e) {
			// Failures are swallowed and logged only in debug builds.
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
