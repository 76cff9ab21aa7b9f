/*
 * Gathers identity fields copied from CommonParamInfo and device facts read from Build and the
 * display into one shared static instance, then renders them as the parameter string sent with
 * each upload. The first getInstance call fixes the device, resolution and OS fields for the life
 * of the instance; later changes to the copied fields arrive only through updateParams.
 */
package com.weltetia.jdlogsys.model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.weltetia.jdsdk.utils.Md5Encrypt;

public class DeviceInfo {

	private String uuid;
	private String uid;
	private String deviceId;
	private String pin;
	private String softwareVersionName;
	private String client;
	private String channel;
	private String appBuildVersion;
	private String projId;
	private String device;
	private String resolution;
	private String osVersion;
	private String sdkVersion;

	private static DeviceInfo instance = null;

	/**
	 * Hardware facts are read once here. A 15-character manufacturer is cut to its first 12
	 * characters before "_" and the model are appended; a null manufacturer becomes the text
	 * "null" through string concatenation.
	 */
	private DeviceInfo(Context context, CommonParamInfo commoninfo) {

		this.uuid = commoninfo.uuid;
		this.uid = commoninfo.uid;
		this.deviceId = commoninfo.deviceId;
		this.pin = commoninfo.pin;
		this.softwareVersionName = commoninfo.softwareVersionName;
		this.channel = commoninfo.channel;
		this.appBuildVersion = commoninfo.appBuildVersion;
		this.projId = commoninfo.projId;
		this.device = spilitSubString(Build.MANUFACTURER, 12) + "_" + Build.MODEL;// 机型名

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Height comes first: heightPixels 1920 and widthPixels 1080 yield "1920*1080", and both
		// values follow the orientation at the time of the call.
		this.resolution = dm.heightPixels + "*" + dm.widthPixels;// 设备分辨率
		this.osVersion = Build.VERSION.RELEASE;// 操作系统的版本号
		this.sdkVersion = "2";
		this.client = "ANDROID";
	}

	/**
	 * Arguments matter only on the first call; later calls return the existing instance unchanged,
	 * so new CommonParamInfo values must go through updateParams.
	 */
	public static DeviceInfo getInstance(Context context,
			CommonParamInfo commoninfo) {
		if (instance == null) {
			instance = new DeviceInfo(context, commoninfo);
		}
		return instance;
	}

	/**
	 * Returns null for null input, the string itself when it has at most len characters, and
	 * otherwise its first len characters.
	 */
	private static String spilitSubString(String str, int len) {
		String strTemp = null;
		try {
			if (null != str && str.length() > len)
				strTemp = str.substring(0, len);
			else
				strTemp = str;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strTemp;
	}

	/**
	 * Only the copied identity fields change; device, resolution, osVersion, sdkVersion and client
	 * keep their constructor values.
	 */
	public void updateParams(CommonParamInfo info) {
		this.uuid = info.uuid;
		this.uid = info.uid;
		this.deviceId = info.deviceId;
		this.pin = info.pin;
		this.softwareVersionName = info.softwareVersionName;
		this.channel = info.channel;
		this.appBuildVersion = info.appBuildVersion;
		this.projId = info.projId;
	}

	public String buildReportParams() {
		StringBuilder sb = new StringBuilder();
		String token;
		String timestampstr;
		long ts = System.currentTimeMillis();
		// The token is the MD5 of the millisecond timestamp followed by a fixed suffix, and the
		// same ts goes out in report_ts.
		timestampstr = Md5Encrypt.md5(ts + "YOUR_TOKEN_SALT");
		token = timestampstr;
		// Each entry has the form key:"value" followed by "; ", except SdkVersion, which ends the
		// string with no separator.
		sb.append("report_ts:\"").append(ts).append("\"; ");
		sb.append("token:\"").append(token).append("\"; ");
		sb.append("Uid:\"").append(uid).append("\"; ");
		sb.append("Uuid:\"").append(uuid).append("\"; ");
		sb.append("DeviceId:\"").append(deviceId.replace(" ", "")).append("\"; ");
		sb.append("PIN:\"").append(pin).append("\"; ");
		sb.append("SoftwareVersionName:\"").append(softwareVersionName).append("\"; ");
		sb.append("Client:\"").append(client).append("\"; ");
		sb.append("Channel:\"").append(channel).append("\"; ");
		sb.append("AppBuildVersion:\"").append(appBuildVersion).append("\"; ");
		sb.append("ProjId:\"").append(projId).append("\"; ");
		sb.append("Device:\"").append(device).append("\"; ");
		sb.append("Resolution:\"").append(resolution).append("\"; ");
		sb.append("OsVersion:\"").append(osVersion).append("\"; ");
		sb.append("SdkVersion:\"").append(sdkVersion).append("\"");
		return sb.toString();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(uid).append(";").append(uuid).append(";").append(deviceId)
				.append(";").append(pin).append(";").append(uuid).append(";")
				.append(softwareVersionName).append(";").append(client)
				.append(";").append(channel).append(";")
				.append(appBuildVersion).append(";").append(projId).append(";")
				.append(device).append(";").append(resolution).append(";")
				.append(osVersion).append(";").append(sdkVersion).append(";");
		return sb.toString();
	}
}
