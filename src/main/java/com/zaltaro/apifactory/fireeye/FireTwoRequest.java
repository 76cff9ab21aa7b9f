/*
 * Builds the body of the second activation request. It reads the same report params as the first
 * request from the payload and the current SdkConfig, encrypts them with DeviceInfo, and
 * URL-encodes the JSON text as UTF-8. It returns null if encoding throws.
 */
package com.zaltaro.apifactory.fireeye;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.DeviceInfo;
import com.zaltaro.net.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

final class FireTwoRequest extends HttpRequest {

	final JSONObject payload;
	final FireEyeImpl owner;

	FireTwoRequest(final FireEyeImpl owner, final String uri,
			final JSONObject json) {
		super(uri);
		this.owner = owner;
		payload = json;
	}

	@Override
	protected final String buildBody() {
		try {
			// The values are read when the body is requested, not when the request is built, so a
			// device code changed after that point still ends up in the body.
			final JSONObject params = FireEyeParams.buildReportParams(SdkConfig.appContext, payload);
			final JSONObject en = DeviceInfo.encryptPayload(SdkConfig.appContext, params);
			// DebugLog
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl." + en.toString());
			}
			// The JSON text is URL-encoded, so characters such as quotes and braces are sent
			// percent-escaped.
			return URLEncoder.encode(en.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
