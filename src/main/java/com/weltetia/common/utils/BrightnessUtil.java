/*
 * Sets the window brightness of the outermost activity: applyBrightness uses the given value when
 * the stored night-mode switch is on or flag is set, and resetBrightness restores the stored
 * night-mode level, or -1 (the system default) when night mode is off.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class BrightnessUtil {
	/**
	 * 此方法用于动态调整屏幕亮度 ， 针对安卓当前版本来说， 设置为-1时为使用系统默认设置 设置为0时最暗，值越大越亮， 最大为1
	 */
	public static void applyBrightness(Activity activity, float value, boolean flag) {
		if (CommonUtil.getBooleanFromPreference("nightModeSwitch", false) || flag) {
			// Climb to the top-level parent so that an embedded child activity changes the window
			// that is actually on screen.
			while (activity.getParent() != null) {
				activity = activity.getParent();
			}
			WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
			layoutParams.screenBrightness = value;
			activity.getWindow().setAttributes(layoutParams);
		}
	}

	/**
	 * 此方法用于重置当前页面屏幕亮度到设置的默认值，首先判断是否应该获取本地保存，如果未开启设置，则直接设置为默认值-1
	 */
	public static void resetBrightness(Activity activity) {
		float value = -1.0f;
		if (CommonUtil.getBooleanFromPreference("nightModeSwitch", false)) {
			// A missing stored level also falls back to -1, so the system default applies.
			value = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0f);
		}
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.screenBrightness = value;
		activity.getWindow().setAttributes(layoutParams);
	}
}
