/*
 * Sends the two activation reports and the monitoring pings around them. reportFirst and
 * reportSecond each check their params and return early if that report was already sent in this
 * process or if the pref for the appkey is set. Otherwise they store the device code, send a
 * monitor ping, then start the activation request. Its callback sets the pref when the server
 * returns code "0" and sends a second ping with the result code and the elapsed time. The flags
 * are static, so every instance shares them.
 */
package com.zaltaro.apifactory.fireeye;

import android.os.Build;
import android.text.TextUtils;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.DeviceInfo;
import com.zaltaro.apifactory.utils.JmaCommonUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending SdkConfig lets the plain names unionId, deviceCode and appContext refer to SdkConfig's
 * static fields, so the assignments below change the values every other class reads.
 */
public final class FireEyeImpl extends SdkConfig {

	private static final String LOG_TAG = "JmaFireRequestTag";

	private static boolean betaMode = false;
	// 第一次上报激活
	private static boolean firstReported = false;

	// 第二次上报激活
	private static boolean secondReported = false;

	private static Hashtable cache = new Hashtable();

	public static void enableBeta() {
		betaMode = true;
	}

	/**
	 * This is the ping sent before the request. It has a fixed code and an elapsed time of 0, and
	 * the identifier "1" or "2" tells the two reports apart.
	 */
	private void reportEvent(final String key, String identifier) {
		// 上报监控接口
		sendMonitor(key, "88888", 0, identifier);
	}

	/**
	 * Package-private so that the response callbacks can call it. The tag joins the identifier and
	 * the current millis, for example "reportFireEyeResult" + "2" + "." + millis.
	 */
	void sendMonitor(final String key, final String code, final long tmr,
			final String identifier) {
		// 上报监控接口
		String url;
		if (betaMode) {
			url = FireEyeParams.BETA_MONITOR_URL;
		} else {
			url = FireEyeParams.PROD_MONITOR_URL;
		}
		MonitorRequest request = new MonitorRequest(this, url, key, code, tmr,
				identifier);
		request.setTag("reportFireEyeResult" + identifier + "."
				+ System.currentTimeMillis());
		request.execute();
	}

	private static JSONObject buildMonitorParams(final String key,
			final String code, final long tmr, final String identifier)
			throws JSONException {
		JSONObject json = new JSONObject();
		json.put("osversion", Build.VERSION.RELEASE);
		json.put("unionid", unionId == null ? "" : unionId);
		json.put("subunionid", subunionId == null ? "" : subunionId);
		json.put("devicecode", deviceCode == null ? "" : deviceCode);
		json.put("appkey", key);
		json.put("code", code);
		json.put("elapsetime", tmr);
		// DebugLog
		if (DebugLog.enabled) {
			DebugLog.logInfoWithTag(LOG_TAG, "FireEyeImpl." + identifier + "."
					+ json.toString());
		}
		return json;
	}

	private static JSONObject buildFireParams(final JSONObject params) {
		JSONObject builder = FireEyeParams.buildReportParams(appContext, params);
		builder = DeviceInfo.encryptPayload(appContext, builder);
		// DebugLog
		if (DebugLog.enabled) {
			DebugLog.logInfoWithTag(LOG_TAG, "FireEyeImpl." + builder.toString());
		}
		return builder;
	}

	public final void reportFirst(JSONObject params) {
		if (params == null) {
			return;
		}
		// A missing appkey comes back from optString as "", so the method returns without sending
		// anything.
		final String key = params.optString("appkey");
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (firstReported) {
			return;
		}
		// Both callbacks write this same pref under the appkey. After either report succeeds, both
		// reports are skipped from then on, including after a restart.
		if (JmaCommonUtils.getBooleanPref(key, false)) {
			return;
		}
		// 取本地设备码
		final String devicecode = params.optString("devicecode");
		if (!TextUtils.isEmpty(devicecode)) {
			deviceCode = devicecode;
		}
		// 第一次上报激活完成，后续不再上报
		firstReported = true;
		// 监控接口上报
		reportEvent(key, "1");
		// The timer starts after the pre-request ping, so the elapsed time the callback reports
		// covers only the activation request.
		final long startTime = System.currentTimeMillis();
		String url;
		if (betaMode) {
			url = FireEyeParams.BETA_ACTIVE_URL;
		} else {
			url = FireEyeParams.PROD_ACTIVE_URL;
		}
		FireOneRequest request = new FireOneRequest(this, url, params);
		request.setListener(new FireOneCallback(this, startTime, key));
		request.setTag("reportFireEye1." + key + "."
				+ System.currentTimeMillis());
		request.execute();
	}

	public final void reportSecond(JSONObject params) {
		// 参数校验
		if (params == null) {
			return;
		}
		final String key = params.optString("appkey");
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (secondReported) {
			return;
		}
		// A first report that succeeded and set the pref makes this return, so the second report
		// is sent only while no success has been recorded.
		if (JmaCommonUtils.getBooleanPref(key, false)) {
			return;
		}
		// 取本地设备码
		final String devicecode = params.optString("devicecode");
		if (!TextUtils.isEmpty(devicecode)) {
			deviceCode = devicecode;
		}
		secondReported = true;
		// 监控接口上报
		reportEvent(key, "2");
		// 正常逻辑响应
		final long startTime = System.currentTimeMillis();
		String url;
		if (betaMode) {
			url = FireEyeParams.BETA_ACTIVE_URL;
		} else {
			url = FireEyeParams.PROD_ACTIVE_URL;
		}
		FireTwoRequest request = new FireTwoRequest(this, url, params);
		request.setListener(new FireTwoCallback(this, startTime, key));
		request.setTag("reportFireEye2." + key + "."
				+ System.currentTimeMillis());
		request.execute();
	}
}
