/*
 * Builds the body of the first activation request. The report params come from the stored payload
 * and the current SdkConfig values, are encrypted by DeviceInfo, and are then URL-encoded as a
 * UTF-8 string. The result is null if encoding fails.
 */
package com.zaltaro.apifactory.fireeye;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.DeviceInfo;
import com.zaltaro.net.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

final class FireOneRequest extends HttpRequest {

	final JSONObject payload;
	final FireEyeImpl owner;

	FireOneRequest(final FireEyeImpl owner, final String uri,
			final JSONObject json) {
		super(uri);
		this.owner = owner;
		payload = json;
	}

	@Override
	protected final String buildBody() {
		try {
			// The params are built when the body is requested, so the SdkConfig values at send
			// time are the ones used.
			final JSONObject params = FireEyeParams.buildReportParams(SdkConfig.appContext, payload);
			final JSONObject en = DeviceInfo.encryptPayload(SdkConfig.appContext, params);
			// DebugLog
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl." + en.toString());
			}
			// Java always supports UTF-8, but the checked exception still has to be caught, and
			// that path returns null.
			return URLEncoder.encode(en.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
