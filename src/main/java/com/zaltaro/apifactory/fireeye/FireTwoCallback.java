/*
 * Handles the reply to the second activation request, the same way the first callback does. It
 * also logs the raw body when debugging is on. It measures the elapsed time, and only when the
 * body's "code" is "0" does it set the appkey pref, which stops both reports on later launches. It
 * always sends a monitor ping tagged "2".
 */
package com.zaltaro.apifactory.fireeye;

import android.text.TextUtils;

import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.JmaCommonUtils;
import com.zaltaro.net.HttpResponse2;
import com.zaltaro.net.ResponseListener;

import java.io.IOException;

import org.json.JSONObject;

final class FireTwoCallback extends ResponseListener {

	final long startTime;
	final String appKey;
	final FireEyeImpl owner;

	FireTwoCallback(final FireEyeImpl owner, final long startTime,
			final String identifier) {
		super();
		this.owner = owner;
		this.startTime = startTime;
		appKey = identifier;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// The body may not parse, and then the log shows null and code stays "".
		final JSONObject json = response.getBodyAsJsonObject();
		// DebugLog
		if (DebugLog.enabled) {
			DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl.json2 "
					+ json);
		}
		final long delta = System.currentTimeMillis() - startTime;
		String code = "";
		if (json != null) {
			code = json.optString("code");
		}
		// 上报成功记录一次标记
		if (!TextUtils.isEmpty(appKey) && TextUtils.equals("0", code)) {
			JmaCommonUtils.setBooleanPref(appKey, true);
			// DebugLog
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl.success2 "
						+ appKey);
			}
		}
		// 监控接口
		owner.sendMonitor(appKey, code, delta, "2");
	}

	@Override
	public final void onError(IOException e) {
		final long delta = System.currentTimeMillis() - startTime;
		// On a transport error the exception message is reported as the code, and it can be null.
		final String code = e.getMessage();
		owner.sendMonitor(appKey, code, delta, "2");
	}

}
