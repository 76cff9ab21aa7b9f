/*
 * Plain holder of string fields describing a downloadable patch build.
 */
package com.weltetia.app.mall.hotfix;

public class JDPatch {
	public String buildId;
	public String sdkVersion;
	public String apkurl;
	public String versionCode;
	public String clientVersion;
	public String apksign;
	public String downloadType;
}
