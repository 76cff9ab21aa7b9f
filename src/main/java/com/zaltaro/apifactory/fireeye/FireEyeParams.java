/*
 * Holds the activation and monitoring endpoints and builds the JSON bodies for them.
 * buildReportParams combines the ids stored in SdkConfig, the caller's appkey and gisinfo, build
 * and app details, and lite device info under "rcode". Any exception gives an empty object. The
 * monitor builders use lowercase keys such as "unionid", while the report body uses "unionId" and
 * "subunionId", and the server sees exactly these spellings. buildFullParams builds the same
 * fields as buildReportParams but takes rcode from its caller and lets exceptions propagate.
 */
package com.zaltaro.apifactory.fireeye;

import android.content.Context;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.AppInfoUtils;
import com.zaltaro.apifactory.utils.DeviceInfo;
import com.zaltaro.apifactory.utils.JmaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FireEyeParams {

	// 激活接口
	public static final String PROD_ACTIVE_URL = "https://active.report.example/active";
	/**
	 * Each beta and production URL is a pair, and FireEyeImpl picks one of them per request from
	 * its static betaMode.
	 */
	public static final String BETA_ACTIVE_URL = "https://beta-active.report.example/active";

	// 监控接口
	public static final String BETA_MONITOR_URL = "https://beta-active.report.example/active_monitor";
	public static final String PROD_MONITOR_URL = "https://active.report.example/active_monitor";

	/**
	 * 
	 * 功能描述：上报激活参数：
	 * （ “unionId”“subunionId”“devicecode”“appkey”“gisinfo”“sdkverison”“osversion”“appversion”“clientos”“brand”“idfa”“model”“currenttime”“originalsubunionId”
	 * ,“rcode”）
	 * 
	 * @param context
	 * @param source
	 * @return
	 * 
	 */
	public static JSONObject buildReportParams(final Context context,
			final JSONObject source) {
		// Every exception is swallowed here, including ones from the device info or version
		// lookups. The caller then gets an empty object with no keys at all.
		try {
			JSONObject devObj = DeviceInfo.getLiteDeviceInfo(context);
			JSONObject params = new JSONObject();
			// Null ids become "", so these three keys are always present in a built object.
			params.put("unionId",
					SdkConfig.unionId == null ? ""
							: SdkConfig.unionId);
			params.put("subunionId",
					SdkConfig.subunionId == null ? ""
							: SdkConfig.subunionId);
			params.put("devicecode",
					SdkConfig.deviceCode == null ? ""
							: SdkConfig.deviceCode);
			// With a null source, appkey and gisinfo are sent as "". A source that lacks either
			// key also gives "", through optString.
			if (source != null) {
				params.put("appkey", source.optString("appkey"));
				params.put("gisinfo", source.optString("gisinfo"));
			} else {
				params.put("appkey", "");
				params.put("gisinfo", "");
			}
			// The key is sent exactly as spelled, with a fixed version string as its value.
			params.put("sdkverison", "2.0.2");
			params.put("osversion", android.os.Build.VERSION.RELEASE);
			// The app version is looked up from SdkConfig.appContext, not from the context
			// parameter, so it depends on JMA having stored a context.
			params.put("appversion", AppInfoUtils.getAppVersion(SdkConfig.appContext));
			params.put("clientos", "android");
			params.put("brand", android.os.Build.BRAND);
			params.put("idfa", "");
			params.put("model", android.os.Build.MODEL);
			params.put("currenttime", JmaCommonUtils.getCurrentDateTime());
			params.put("originalsubunionId",
					AppInfoUtils.getOriginalSubunionId());
			// A null device info result is replaced by an empty object, so "rcode" is always a
			// JSON object and never missing.
			params.put("rcode", devObj == null ? new JSONObject() : devObj);
			return params;
		} catch (Exception e) {
		}
		return new JSONObject();
	}

	/**
	 * 上报激活接口监控数据：（“osversion”“appkey”
	 * ,“unionid”“subunionid”“devicecode”“elapsetime”，“code”）
	 * 
	 * @param key
	 *            APP key.
	 * @param code
	 *            return code.
	 * @param tmr
	 *            perform time
	 * @return JSONObject of params
	 */
	public static JSONObject buildMonitorParams(final String key, final String code,
			final long tmr) throws JSONException {
		// Any JSONException goes to the caller. elapsetime is stored as a number, for example 0
		// for the pre-request ping.
		JSONObject json = new JSONObject();
		json.put("osversion", android.os.Build.VERSION.RELEASE);
		json.put("unionid",
				SdkConfig.unionId == null ? ""
						: SdkConfig.unionId);
		json.put("subunionid",
				SdkConfig.subunionId == null ? ""
						: SdkConfig.subunionId);
		json.put("devicecode",
				SdkConfig.deviceCode == null ? ""
						: SdkConfig.deviceCode);
		json.put("appkey", key);
		json.put("code", code);
		json.put("elapsetime", tmr);
		return json;
	}

	@SuppressWarnings("unused")
	private static JSONObject buildFullParams(JSONObject rcode,
			JSONObject another) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("unionId",
				SdkConfig.unionId == null ? ""
						: SdkConfig.unionId);
		params.put("subunionId",
				SdkConfig.subunionId == null ? ""
						: SdkConfig.subunionId);
		params.put("devicecode",
				SdkConfig.deviceCode == null ? ""
						: SdkConfig.deviceCode);
		if (another != null) {
			params.put("appkey", another.optString("appkey"));
			params.put("gisinfo", another.optString("gisinfo"));
		} else {
			params.put("appkey", "");
			params.put("gisinfo", "");
		}
		params.put("sdkverison", "2.0.2");
		params.put("osversion", android.os.Build.VERSION.RELEASE);// 系统版本
		params.put("appversion", AppInfoUtils.getAppVersion(SdkConfig.appContext));// APP版本
		params.put("clientos", "android");// 客户端操作系统
		params.put("brand", android.os.Build.BRAND);// 手机品牌
		params.put("idfa", "");
		params.put("model", android.os.Build.MODEL);// 手机型号
		params.put("currenttime", JmaCommonUtils.getCurrentDateTime());// 当前时间
		params.put("originalsubunionId", AppInfoUtils.getOriginalSubunionId());
		// A null rcode becomes an empty object, the same as in buildReportParams.
		params.put("rcode", rcode == null ? new JSONObject() : rcode);
		return params;
	}

}
