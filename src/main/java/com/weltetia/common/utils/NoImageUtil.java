/*
 * Returns true only when the stored no-image switch is on and the image network check does not
 * report Wi-Fi.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.NetUtils;

public final class NoImageUtil {
	/**
	 * 根据无图模式开关的状态和WIFI状态确定是否需要加载无图的URL
	 * 
	 * @return 是否要加载无图的URL
	 */
	public static boolean needNoImage() {
		boolean noImageIsOpen = CommonUtil.getJdSharedPreferences().getBoolean("jd_no_image_switch", false);
		return noImageIsOpen && !NetUtils.isWifiForLoadImage();
	}
}
