/*
 * Reads push settings (port, host, app ID) from the application's manifest meta-data, plus the
 * package name, version name and platform SDK level, and turns dotted version strings into
 * integers. The three setting getters share readMetaData: when it yields null they show a long
 * Toast and return null, so callers must handle a null result. The package lookups return "0" if
 * the package cannot be found.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Android Manifest读取工具
 */
public final class ManifestUtil {

	/**
	 * 获取端口配置
	 */
	public static String getPort(Context context) {
		String port = null;
		// A null here means either the key is absent or the package lookup failed; both cases show
		// the same Toast.
		Object val = readMetaData(context, "JDPUSH_PORT");
		if (null == val) {
			Toast.makeText(context, "没有配置云推送Port，请检查Manifest配置项",
					Toast.LENGTH_LONG).show();
		} else {
			// A numeric manifest value such as 8080 arrives as an Integer in the Bundle, and
			// toString turns it into "8080".
			port = val.toString();
		}

		return port;
	}

	/**
	 * 获取服务器地址配置
	 */
	public static String getHost(Context context) {
		String host = null;
		Object val = readMetaData(context, "JDPUSH_HOST");
		if (null == val) {
			Toast.makeText(context, "没有配置云推送Hosts，请检查Manifest配置项",
					Toast.LENGTH_LONG).show();
		} else {
			host = val.toString();
		}

		return host;
	}

	/**
	 * 获取应用ID配置
	 */
	public static String getAppId(Context context) {
		String appID = null;
		Object val = readMetaData(context, "JDPUSH_APPID");
		if (null == val) {
			Toast.makeText(context, "没有配置云推送AppID，请检查Manifest配置项",
					Toast.LENGTH_LONG).show();
		} else {
			appID = val.toString();
		}

		return appID;
	}

	/**
	 * Returns the raw Bundle value, or null when the package, its meta-data or the key is missing.
	 */
	private static Object readMetaData(Context context, String name) {
		Object obj = null;
		try {
			// GET_META_DATA is required; without it appInfo.metaData is not filled in.
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			Bundle metaData = null;
			if (appInfo != null) {
				metaData = appInfo.metaData;
			}

			if (metaData != null) {
				obj = metaData.get(name);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * 获取AndroidManifest包名
	 */
	public static String getPackageName(Context context) {
		String name = "0";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			name = info.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return name;
	}

	/**
	 * 获取AndroidManifest版本号
	 */
	public static String getVersionName(Context context) {
		String name = "0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// versionName can be null when the manifest declares none, replacing the "0" default.
			name = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 获取系统SDK版本号
	 */
	public static String getSdkVersion() {
		return String.valueOf(android.os.Build.VERSION.SDK_INT);
	}

	// 解析版本号：去掉点号后转为整数，失败时返回0
	public static int parseVersionCode(String version) {
		int versionCode = 0;
		try {
			// Removes every dot before parsing: "1.2.3" becomes "123" and then 123, while
			// "1.2.3-beta" fails to parse and 0 is returned.
			versionCode = Integer.parseInt(version.replaceAll("\\.", ""));
		} catch (NumberFormatException e) {

		}
		return versionCode;
	}
}
