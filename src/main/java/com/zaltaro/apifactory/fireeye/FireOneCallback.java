/*
 * Handles the reply to the first activation request. It measures the milliseconds since the
 * request started, reads "code" from the body, and when that code is "0" sets the pref for the
 * appkey so that neither report is sent again. Whatever the outcome, it sends a monitor ping with
 * identifier "1".
 */
package com.zaltaro.apifactory.fireeye;

import android.text.TextUtils;

import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.JmaCommonUtils;
import com.zaltaro.net.HttpResponse2;
import com.zaltaro.net.ResponseListener;

import java.io.IOException;

import org.json.JSONObject;

final class FireOneCallback extends ResponseListener {

	final long startTime;
	final String appKey;
	final FireEyeImpl owner;

	FireOneCallback(final FireEyeImpl owner, final long startTime,
			final String identifier) {
		super();
		this.owner = owner;
		this.startTime = startTime;
		appKey = identifier;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// If the body does not parse to an object, code stays "".
		final JSONObject json = response.getBodyAsJsonObject();
		final long delta = System.currentTimeMillis() - startTime;
		String code = "";
		if (json != null) {
			code = json.optString("code");
		}
		// 上报成功记录一次标记
		if (!TextUtils.isEmpty(appKey) && TextUtils.equals("0", code)) {
			JmaCommonUtils.setBooleanPref(appKey, true);
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl.success1 "
						+ appKey);
			}
		}
		// 监控接口
		owner.sendMonitor(appKey, code, delta, "1");
	}

	@Override
	public final void onError(IOException e) {
		final long delta = System.currentTimeMillis() - startTime;
		// The exception message becomes the reported code and can be null.
		final String code = e.getMessage();
		owner.sendMonitor(appKey, code, delta, "1");
	}

}
