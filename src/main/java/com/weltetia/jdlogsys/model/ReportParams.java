/*
 * Collects app identity and device details into one process-wide instance and formats them as a
 * semicolon-separated upload header. The first getInstance call copies the CommonParamInfo fields
 * and reads manufacturer, model, screen size and OS release. Later calls return that same object,
 * so updateFrom is how the copied fields are refreshed. Each buildRequestHeader call adds a fresh
 * timestamp and token.
 */
package com.weltetia.jdlogsys.model;

import android.content.Context;
import android.util.DisplayMetrics;

import com.weltetia.jdlogsys.common.device.Md5Util;

public final class ReportParams {

	private String uid;
	private String uuid;
	private String deviceId;
	private String pin;
	private String softwareVersion;
	private String channel;
	private String appBuildVersion;
	private String projId;
	private String device;
	private String resolution;
	private String osVersion;
	private String sdkVersion;
	private String client;
	private static ReportParams instance = null;

	/**
	 * Returns at most the first 12 characters of input; null or shorter strings come back
	 * unchanged, so a 15-character name keeps its first 12.
	 */
	private static String spilitSubString(String input, int substringlength) {

		try {
			if (input != null && input.length() > 12) {
				input = input.substring(0, 12);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}

	private ReportParams(Context cxt, CommonParamInfo commonParamInfo) {
		this.uid = commonParamInfo.uid;
		this.uuid = commonParamInfo.uuid;
		this.deviceId = commonParamInfo.deviceId;
		this.pin = commonParamInfo.pin;
		this.softwareVersion = commonParamInfo.softwareVersion;
		this.channel = commonParamInfo.channel;
		this.appBuildVersion = commonParamInfo.appBuildVersion;
		this.projId = commonParamInfo.projId;
		// The device string is the truncated manufacturer, an underscore, then the full model.
		this.device = spilitSubString(android.os.Build.MANUFACTURER, 12) + "_"
				+ android.os.Build.MODEL;

		DisplayMetrics dm = cxt.getResources().getDisplayMetrics();

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Height comes first, so a screen 1080 wide and 1920 tall gives "1920*1080".
		this.resolution = screenHeight + "*" + screenWidth;
		this.osVersion = android.os.Build.VERSION.RELEASE;
		this.sdkVersion = "2";
		this.client = "ANDROID";
	}

	/**
	 * The arguments matter only on the first call; afterwards the cached instance is returned, so
	 * device and screen fields never change after creation.
	 */
	public static ReportParams getInstance(Context cxt,
			CommonParamInfo commonParamInfo) {

		if (instance == null) {
			instance = new ReportParams(cxt, commonParamInfo);
		}
		return instance;
	}

	/**
	 * Refreshes only the fields taken from CommonParamInfo; device, resolution, OS, SDK and client
	 * stay as they were set at construction.
	 */
	public final void updateFrom(CommonParamInfo commonParamInfo) {
		this.uid = commonParamInfo.uid;
		this.uuid = commonParamInfo.uuid;
		this.deviceId = commonParamInfo.deviceId;
		this.pin = commonParamInfo.pin;
		this.softwareVersion = commonParamInfo.softwareVersion;
		this.channel = commonParamInfo.channel;
		this.appBuildVersion = commonParamInfo.appBuildVersion;
		this.projId = commonParamInfo.projId;
	}

	public final String buildRequestHeader() {
		// Build Parameters
		StringBuilder headerParams = new StringBuilder();
		// The token is the MD5 of the current milliseconds followed by a fixed salt, so each
		// header carries a timestamp and a token derived from it.
		long receipt_time = System.currentTimeMillis();
		String token = Md5Util.md5(receipt_time + "YOUR_TOKEN_SALT");
		headerParams.append("report_ts:\"" + receipt_time + "\"; ");
		headerParams.append("token:\"" + token + "\"; ");

		headerParams.append("Uid:\"" + this.uid + "\"; ");
		headerParams.append("Uuid:\"" + this.uuid + "\"; ");
		// Spaces are removed from the device id before it goes into the header.
		headerParams.append("DeviceId:\"" + this.deviceId.replace(" ", "")
				+ "\"; ");
		headerParams.append("PIN:\"" + this.pin + "\"; ");

		headerParams.append("SoftwareVersionName:\"" + this.softwareVersion
				+ "\"; ");
		headerParams.append("Client:\"" + this.client + "\"; ");
		headerParams.append("Channel:\"" + this.channel + "\"; ");
		headerParams.append("AppBuildVersion:\"" + this.appBuildVersion
				+ "\"; ");
		headerParams.append("ProjId:\"" + this.projId + "\"; ");

		headerParams.append("Device:\"" + this.device + "\"; ");
		headerParams.append("Resolution:\"" + this.resolution + "\"; ");
		headerParams.append("OsVersion:\"" + this.osVersion + "\"; ");
		// The last pair has no trailing separator.
		headerParams.append("SdkVersion:\"" + this.sdkVersion + "\"");

		return headerParams.toString();
	}

	@Override
	public final String toString() {
		StringBuilder s = new StringBuilder();
		s.append(this.uid).append(";");
		s.append(this.uuid).append(";");
		s.append(this.deviceId).append(";");
		s.append(this.pin).append(";");
		s.append(this.uuid).append(";");
		s.append(this.softwareVersion).append(";");
		s.append(this.client).append(";");
		s.append(this.channel).append(";");
		s.append(this.appBuildVersion).append(";");
		s.append(this.projId).append(";");
		s.append(this.device).append(";");
		s.append(this.resolution).append(";");
		s.append(this.osVersion).append(";");
		s.append(this.sdkVersion).append(";");
		return s.toString();
	}

}
