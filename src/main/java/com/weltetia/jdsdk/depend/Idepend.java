package com.weltetia.jdsdk.depend;

import android.content.Context;

/**
 * Implementations supply the id. The interface fixes no format or null rule.
 */
public interface Idepend {
	String getUUID();

	String getSoftwareVersionName();

	/**
	 * Whether requests go through OkHttp rather than HttpURLConnection.
	 */
	boolean isUseOkhttp();

	/**
	 * Prepares the signing step; called before getSignFromJni.
	 */
	void networkSettingsPreSignature();

	String getSignFromJni(Context context, String functionId, String body, String uuid, String client, String clientVersion);
}
