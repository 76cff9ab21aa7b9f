/*
 * A static entry point that sets up and fronts the reporting SDK. createApi stores the application
 * context in both this package's SdkConfig and the networking library's SdkConfig, copies the
 * common parameters once, and builds the shared FireEyeImpl and TrackManager. The activation,
 * event, app-start and touch report methods forward to those two objects, so they do nothing until
 * createApi has run. getClientInfo, getSoftFingerprint and reportGIS need only a context. The beta
 * switches set static flags that later requests read.
 */
package com.zaltaro.apifactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.zaltaro.apifactory.fireeye.FireEyeImpl;
import com.zaltaro.apifactory.track.TrackHelper;
import com.zaltaro.apifactory.track.TrackManager;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.DeviceInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class JMA {
	/**
	 * Set only inside the synchronized createApi, and its null check means the common parameters
	 * are read on the first call only.
	 */
	private static JMA instance;
	/**
	 * Stays null until createApi runs, so report, reportAppStart and reportTouchEvent drop their
	 * input before then.
	 */
	private static TrackManager reporter;
	private static FireEyeImpl fireEye;

	/**
	 * Creates a new MA.
	 */
	private JMA() {
	}

	/**
	 * Keeps the first application context it sees, not the passed activity or service. Later calls
	 * with another context leave it unchanged, and a null context is ignored.
	 */
	private static void initAppContext(Context context) {
		if (context == null || SdkConfig.appContext != null) {
			return;
		}
		SdkConfig.appContext = context.getApplicationContext();
	}

	/**
	 * The networking library has its own SdkConfig with the same simple name, so it has to be
	 * filled separately from this package's one.
	 */
	private static void initLibContext(Context context) {
		if (context == null || com.zaltaro.net.SdkConfig.appContext != null) {
			return;
		}
		com.zaltaro.net.SdkConfig.appContext = context.getApplicationContext();
	}

	/**
	 * Creates the shared instance on the first call and stores the common
	 * parameters.
	 * 
	 * @return the shared instance
	 */
	public synchronized static JMA createApi(Context context, HashMap commonParams) {
		initAppContext(context);
		initLibContext(context);
		if (instance == null) {
			if (commonParams != null) {
				// Each value is cast to String, so a non-String value under one of these keys
				// throws ClassCastException. A key that is missing gives null.
				SdkConfig.deviceCode = (String) commonParams.get("devicecode");
				SdkConfig.unionId = (String) commonParams.get("unionid");
				SdkConfig.subunionId = (String) commonParams.get("subunionid");
				SdkConfig.partner = (String) commonParams.get("partner");
			}
			// The three objects are built together, so after the first call either all of them
			// exist or none do.
			instance = new JMA();
			fireEye = new FireEyeImpl();
			reporter = new TrackManager();
			reporter.init();
		}
		return instance;
	}

	/**
	 * Turns on debug logging.
	 */
	public static void enableLogable() {
		// Debug output is turned on both in the networking library and in the SDK's own DebugLog.
		com.zaltaro.net.SdkConfig.DEBUG = true;
		DebugLog.enable();
	}

	/**
	 * @return deviceinfo json object
	 */
	public static JSONObject getClientInfo(Context context, String devicecode) {
		// A null context returns an empty object rather than throwing.
		if (context == null) {
			return new JSONObject();
		}
		initAppContext(context);
		// A null or empty devicecode keeps whatever device code is already stored.
		if (!TextUtils.isEmpty(devicecode)) {
			SdkConfig.deviceCode = devicecode;
		}
		// Any failure while collecting or encrypting is printed and falls through to an empty
		// object, which looks the same to the caller as having no data.
		try {
			JSONObject builder = DeviceInfo
					.getDeviceInfoWithProcesses(context);
			return DeviceInfo.encryptPayload(context, builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// return empty json
		return new JSONObject();
	}

	/**
	 * @return soft fingerprint
	 */
	public static String getSoftFingerprint(Context context) {
		if (context == null) {
			return "";
		}
		initAppContext(context);
		return TrackHelper.getSoftFingerprint(context);
	}

	/**
	 * 上报GIS信息
	 * 
	 * @param context
	 *            activity或者application
	 * @param json
	 *            GIS信息
	 */
	public static void reportGIS(Context context, JSONObject json) {
		// Unlike the methods below, this does not need createApi, because it calls TrackManager's
		// static reportGis directly.
		initAppContext(context);
		initLibContext(context);
		if (json != null) {
			// optString returns "" for a missing key, so a json without devicecode replaces the
			// stored code with an empty string.
			SdkConfig.deviceCode = json.optString("devicecode");
		}
		TrackManager.reportGis(json);
	}

	/**
	 * 激活上报
	 * 
	 * @param params
	 *            上报信息
	 */
	public static void reportFireEyeFir(JSONObject params) {
		// Before createApi, fireEye is null and the activation report is dropped.
		if (fireEye != null) {
			fireEye.reportFirst(params);
		}
	}

	/**
	 * 第二次激活上报
	 * 
	 * @param params
	 *            上报信息
	 */
	public static void reportFireEyeSec(JSONObject params) {
		if (fireEye != null) {
			fireEye.reportSecond(params);
		}
	}

	/**
	 * 任务上报
	 * 
	 * @param params
	 *            上报信息
	 */
	public static void report(JSONObject params) {
		if (reporter != null) {
			reporter.reportEvent(params);
		}
	}

	/**
	 * APP启动上报
	 * 
	 * @param params
	 *            上报信息
	 */
	public static void reportAppStart(JSONObject params) {
		if (reporter != null) {
			reporter.reportAppStart(params);
		}
	}

	/**
	 * 事件上报
	 * <p>
	 * 请在所有View的最外层控件的onTouchEvent中调用此方法
	 * 
	 * @param ev
	 */
	public static void reportTouchEvent(MotionEvent ev, JSONObject params) {
		if (reporter != null) {
			reporter.onTouchEvent(ev, params);
		}
	}

	public static void setJMAUseBeta() {
		TrackManager.enableBeta();
	}

	/**
	 * betaMode is read each time a request URL is chosen, so only requests made after this call go
	 * to the beta endpoints.
	 */
	public static void setFireEyeUseBeta() {
		FireEyeImpl.enableBeta();
	}
}
