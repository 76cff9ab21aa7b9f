package com.jd.cpa.security;

import android.content.Context;
import android.os.Build;

/** 请求接口 url 构造器 */
public class CpaUrlBuilder {
	
	public static String buildUrl(Context context, String baseUrl , String functionId , String s) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl).append("?");
		sb.append("functionId=").append(functionId);
		sb.append("&uuid=").append(CpaManager.getToken(context));
		sb.append("&clientVersion=").append("2.0.1");
		sb.append("&build=").append(40200);
		sb.append("&client=").append("cpasdk");
		sb.append("&d_brand=").append(spilitSubString(Build.MANUFACTURER, 12).replaceAll(" ", ""));
		sb.append("&d_model=").append(spilitSubString(Build.MODEL, 12).replaceAll(" ", ""));
		sb.append("&osVersion=").append(Build.VERSION.RELEASE);
		sb.append("&screen=").append(CpaDeviceInfo.getScreen());
		sb.append("&partner=").append(CpaManager.CpaExecutor.partner);
		sb.append("&networkType=").append(CpaDeviceInfo.getNetworkType());
		sb.append("&sv=").append(1);
		long st = System.currentTimeMillis();
		sb.append("&st=").append(st);
		sb.append("&sign=").append(Md5Util2.md5Hex(String.valueOf(st)));
		return sb.toString();
	}
	
	private static String spilitSubString(String str, int len) {
        try {
            if (str != null && str.length() > len) {
                return str.substring(0, len);
            } else {
                return str;
            }
        } catch (Exception e) {
            if (CpaConfig.debugEnabled)
                e.printStackTrace();
        }
        return str;
    }
	
}
