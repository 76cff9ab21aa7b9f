/*
 * Builds a signed request URL. It starts with the pattern, then adds query parameters for the
 * function id, the sdk key as uuid, the fixed client version and build, and the trimmed device
 * brand and model. OS version, screen, partner and network type follow. The native signature
 * string comes last.
 */
package com.jd.cpa.security;

import android.content.Context;
import android.os.Build;

public final class UrlBuilder {

	public static String buildRequestUrl(Context context, String pattern, String functionId, String emulateJson) {
		// Signed from the same functionId, sdk key, client name and version that the query below
		// carries.
		String sign = EncryptUtil.getSignFromJni(context, functionId, emulateJson,  CpaRegistrar.getSdkKey(), "cpasdk",
				"2.0.1");
		StringBuilder sb = new StringBuilder();
		sb.append(pattern).append("?").append("functionId=")
				.append(functionId).append("&uuid=")
				.append(CpaRegistrar.getSdkKey());		
		sb.append("&clientVersion=2.0.1");
		sb.append("&build=40001");
		sb.append("&client=cpasdk")
				.append("&d_brand=")
				.append(spilitSubString(Build.MANUFACTURER, 12).replaceAll(" ", ""))
				.append("&d_model=")
				.append(spilitSubString(Build.MODEL, 12).replaceAll(" ", ""))
				.append("&osVersion=")
				.append(Build.VERSION.RELEASE)
				.append("&screen=")
				.append(DeviceInfo.getScreen())
				.append("&partner=")
				.append(CpaRegistrar.CpaExecutor.partner)
				.append("&networkType=").append(DeviceInfo.getNetworkType())
				.append("&").append(sign);

		return sb.toString();
	}

	private static String spilitSubString(String origin, final int length) {
		String target;
		try {
			// The test uses 12 while the cut uses length; both are 12 at each call here, so a
			// 20-character model keeps its first 12.
			if (origin != null && origin.length() > 12) {
				target = origin.substring(0, length);
			} else {
				target = origin;
			}
		} catch (Exception e) {
			if (ApiConfig.debugEnabled) {
				e.printStackTrace();
			}
			target = origin;
		}

		return target;
	}
}
