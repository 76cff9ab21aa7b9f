package com.zaltaro.apifactory.track;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.AppInfoUtils;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.DeviceInfo;
import com.zaltaro.apifactory.utils.FileUtils2;
import com.zaltaro.apifactory.utils.JmaCommonUtils;
import com.zaltaro.apifactory.utils.TouchTracker;
import com.zaltaro.net.HttpRequest;

/**
 * Collects app-start, action and touch events, wraps them in a "content" envelope and posts them
 * to the beta or default endpoint. Flags and intervals come from preferences at init and are
 * replaced by the getinfo reply.
 */
public final class TrackManager extends SdkConfig {
	private ArrayList pendingActions = new ArrayList();
	static String logFilePath = "";
	static boolean betaEnabled = false;
	/**
	 * Starts at 0 and is never persisted, so the first scheduled check in each process normally
	 * sends changeful info.
	 */
	private static long lastChangefulTime = 0L;
	private static long lastFixedInfoTime = 0L;
	static boolean openAll = true;
	private Handler handler;
	ArrayList touchBuffer = new ArrayList();
	long fixedInfoInterval = 0L;
	long changefulInterval = 0L;
	boolean touchEnabled = true;
	boolean processType = true;
	/**
	 * Returns the default while the SDK has no context, so early callers get the 1440 / 1 / 0
	 * defaults.
	 */
	private static long readLongPref(String key, long defaultValue) {
		return appContext != null ? appContext.getSharedPreferences("jma_sp_file", 
				0).getLong(key, defaultValue) : defaultValue;
	}

	/**
	 * Builds the touch upload from raw log lines, each already an encrypted entry written by
	 * writeEventLog. It never throws: on a JSON error the partly built object is returned,
	 * possibly without "content".
	 */
	static JSONObject buildBatchPayload(List lines) {
		JSONObject result = new JSONObject();

		try {

			JSONObject content = new JSONObject();
			content.put("appname", TrackHelper.getTrackKey());
			JSONArray body = new JSONArray();

			if (lines != null && lines.isEmpty() == false) {
				// at most five logged lines are sent per request
				int limit = lines.size() > 5 ? 5 : lines.size();

				for (int i = 0; i < limit; i++) {
					String line = (String) lines.get(i);
					JSONObject entry = null;

					try {
						entry = new JSONObject(line);
					} catch (JSONException e) {
						// a malformed line is sent as null
					}

					body.put(entry);
				}
			}

			content.put("body", body);
			content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
			result.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static void enableBeta() {
		betaEnabled = true;
	}

	/**
	 * Sends the given list as one request; unlike queueAction it leaves pendingActions alone.
	 */
	private void sendActions(ArrayList actions) {
		HttpRequest request = new CaptchaPostRunnable(this,
			(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
			+ "bypass", actions);
		request.setTag("sendActionToServer." + System.currentTimeMillis());
		request.execute();
	}

	/**
	 * Wraps one app-start record as a single-entry body with functionId "SAppStart". The object
	 * returned is the content level itself (appname, body, whwswswws).
	 */
	static JSONObject buildAppStartPayload(JSONObject data) throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		JSONArray body = new JSONArray();
		JSONObject request = TrackHelper.buildRequest(data);
		JSONObject encrypted = DeviceInfo.encryptPayload(appContext, request);
		encrypted.put("functionId", "SAppStart");
		encrypted.put("sdkversion", TrackConstants.SDK_VERSION);
		body.put(encrypted);
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		content.put("body", body);
		JSONObject result = new JSONObject();
		result.put("content", content);
		return content;
	}

	/**
	 * One encrypted entry per action, tagged with the action's "eventid"; a missing eventid gives
	 * an empty functionId. A null or empty list gives an empty body array. The result is nested
	 * under "content".
	 */
	static JSONObject buildActionPayload(ArrayList actions) throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		JSONArray body = new JSONArray();

		if (actions != null && actions.isEmpty() == false) {
			Iterator iterator = actions.iterator();

			while (iterator.hasNext()) {
				JSONObject action = (JSONObject) iterator.next();
				JSONObject request = TrackHelper.buildRequest(action);
				JSONObject encrypted = DeviceInfo.encryptPayload(appContext, request);
				encrypted.put("functionId", action.optString("eventid"));
				encrypted.put("sdkversion", TrackConstants.SDK_VERSION);
				body.put(encrypted);
			}
		}

		content.put("body", body);
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		JSONObject result = new JSONObject();
		result.put("content", content);
		return result;
	}

	/**
	 * TouchRequest builds the body later from the log file, so events must already be written
	 * there before this is called.
	 */
	void sendTouchActions() {
		HttpRequest request = new TouchRequest(this,
				(betaEnabled ? TrackConstants.BETA_URL : TrackConstants.BLACKHOLE_URL)
				+ "bypass");
		request.setListener(new PushResponseHandler(this));
		request.setTag("sendTouchActionToServer." + System.currentTimeMillis());
		request.execute();
	}

	/**
	 * Reads the persisted "openall" flag, not the in-memory openAll field.
	 */
	public static void reportGis(JSONObject gisData) {
		if (JmaCommonUtils.getBooleanPref("openall", true)) {
			HttpRequest request = new GisRequest(
				(betaEnabled ? TrackConstants.BETA_URL : TrackConstants.BLACKHOLE_URL) + "bypass", 
					gisData);
			request.setTag("reportGIS." + System.currentTimeMillis());
			request.execute();
		}
	}

	private void loadConfig() {
		this.fixedInfoInterval = readLongPref("r1", 1440L);
		this.changefulInterval = readLongPref("r2", 1L);
		lastFixedInfoTime = readLongPref("lastfixinfotime", 0L);
		openAll = JmaCommonUtils.getBooleanPref("openall", true);
		this.touchEnabled = JmaCommonUtils.getBooleanPref("openalltouch", true);
		this.processType = JmaCommonUtils.getBooleanPref("processtype", true);
	}

	/**
	 * Appends one encrypted line per event. Once the file passes 51200 bytes (50 KiB) it is
	 * overwritten first, so a backlog is dropped rather than rotated. A null event gets no
	 * functionId, an empty eventid becomes "STouch", and any exception is swallowed.
	 */
	void writeEventLog(JSONObject event) {
		try {
			File logFile = new File(logFilePath);
			if ((logFile.exists()) && (logFile.isFile()) && (logFile.length() > 51200L)) {
				FileUtils2.writeLine("", logFilePath, false);
			}

			JSONObject request = TrackHelper.buildRequest(event);
			JSONObject encrypted = DeviceInfo.encryptPayload(appContext, request);
			encrypted.put("sdkversion", TrackConstants.SDK_VERSION);

			if (event != null) {
				String eid = event.optString("eventid");

				if (TextUtils.isEmpty(eid)) {
					eid = "STouch";
				}

				encrypted.put("functionId", eid);
			}

			FileUtils2.writeLine(encrypted.toString(), logFilePath, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the directory only when it is missing; on an exception logFilePath keeps its
	 * previous value.
	 */
	private static void createLogFile() {
		if (appContext != null) {
			try {

				File cacheDir = appContext.getExternalFilesDir("jmawsdt");
				if ((cacheDir != null) && (!cacheDir.isDirectory())) {
					cacheDir.mkdirs();

				}

				logFilePath = cacheDir + "/logwsdt.dt";
				if (DebugLog.enabled) {
					DebugLog.logInfoWithTag("JmaFireRequestTag", "create file path = " + logFilePath);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Adds the action and flushes the whole queue as one request. The method is synchronized, so
	 * each queued action lands in exactly one batch.
	 */
	private synchronized void queueAction(JSONObject action) {
		this.pendingActions.add(action);

		if (this.pendingActions.size() > 0) {
			// The request keeps its own copy, so clearing the queue or adding later actions does
			// not change a batch in flight.
			ArrayList batch = new ArrayList();
			batch.addAll(this.pendingActions);
			this.pendingActions.clear();

			HttpRequest request = new CaptchaPostRunnable(this,
				(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
				+ "bypass", batch);
			request.setTag("sendActionToServer." + System.currentTimeMillis());
			request.execute();
		}
	}

	/**
	 * Like buildAppStartPayload, this returns the content level; a null event leaves functionId
	 * unset.
	 */
	static JSONObject buildEventPayload(JSONObject event) throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		JSONArray body = new JSONArray();
		JSONObject request = TrackHelper.buildRequest(event);
		JSONObject encrypted = DeviceInfo.encryptPayload(appContext, request);

		if (event != null) {
			encrypted.put("functionId", event.optString("eventid"));
		}

		encrypted.put("sdkversion", TrackConstants.SDK_VERSION);
		body.put(encrypted);
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		content.put("body", body);
		JSONObject result = new JSONObject();
		result.put("content", content);
		return content;
	}

	/**
	 * Overwrites the file instead of removing it; a missing path is left alone.
	 */
	static void deleteLogFile() {
		File file = new File(logFilePath);
		if ((file.exists()) && (file.isFile())) {
			FileUtils2.writeLine("", logFilePath, false);
		}
	}

	/**
	 * Same 51200-byte cap as writeEventLog.
	 */
	private static void trimLogFile() {
		File file = new File(logFilePath);
		if ((file.exists()) && (file.isFile()) && (file.length() > 51200L)) {
			FileUtils2.writeLine("", logFilePath, false);
		}
	}

	/**
	 * Intervals are in minutes: 1440 gives 1440 × 60 × 1000 = 86,400,000 ms (24 h), and 1 gives
	 * 60,000 ms. A zero, which getinfo yields for a missing key, is reset to the default so it
	 * cannot match on every call.
	 */
	private void sendScheduledInfo() {
		if (this.fixedInfoInterval == 0L) {
			this.fixedInfoInterval = 1440L;
		}
		if (this.changefulInterval == 0L) {
			this.changefulInterval = 1L;
		}

		// intervals are kept in minutes
		if ((System.currentTimeMillis() - lastFixedInfoTime >= this.fixedInfoInterval * 60L * 1000L)) {
			// The time is set whether or not the request later succeeds, so a failed send still
			// waits a full interval.
			lastFixedInfoTime = System.currentTimeMillis();
			HttpRequest request = new FixedInfoRequest(this,
					(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
					+ "bypassinfo");
			request.setTag("sendFixedinfoToServer." + System.currentTimeMillis());
			request.execute();
			// Persisted so the fixed-info wait survives a restart; the changeful time is not.
			TrackHelper.saveLong("lastfixinfotime", lastFixedInfoTime);
		}

		if ((System.currentTimeMillis() - lastChangefulTime >= this.changefulInterval * 60L * 1000L)) {
			lastChangefulTime = System.currentTimeMillis();
			HttpRequest request = new ChangefulInfoRequest(this,
					(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
					+ "bypassinfo");
			request.setTag("sendChangefulInfoToServer." + System.currentTimeMillis());
			request.execute();
		}
	}

	private void sendFixedInfo() {
		HttpRequest request = new FixedInfoRequest(this,
				(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
				+ "bypassinfo");
		request.setTag("sendFixedinfoToServer." + System.currentTimeMillis());
		request.execute();
	}

	private void sendChangefulInfo() {
		HttpRequest request = new ChangefulInfoRequest(this,
				(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
				+ "bypassinfo");
		request.setTag("sendChangefulInfoToServer." + System.currentTimeMillis());
		request.execute();
	}

	/**
	 * One worker thread per instance. Touch tasks run on it in posting order.
	 */
	private void ensureHandler() {
		if (this.handler == null) {
			HandlerThread worker = new HandlerThread("JmaTrack");
			worker.start();
			this.handler = new Handler(worker.getLooper());
		}
	}

	/**
	 * Skipped while JmaCommonUtils.isAfterAtUnit, with unit 2, says the stored fetch time has not
	 * passed. An empty stored time always fetches.
	 */
	private void sendGetInfo() {
		String lastUpdateTime = JmaCommonUtils.getStringPref("lastsofttime");

		if (!TextUtils.isEmpty(lastUpdateTime)) {
			Calendar lastUpdate = JmaCommonUtils.parseDateTime(lastUpdateTime);

			if (!JmaCommonUtils.isAfterAtUnit(Calendar.getInstance(), 
					lastUpdate, 2)) {
				return;
			}
		}
		HttpRequest request = new FloorAnimationItem(this,
				(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
				+ "getinfo");
		request.setListener(new GetInfoCallback(this));
		request.setTag("sendGetInfo." + System.currentTimeMillis());
		request.execute();
	}

	/**
	 * Here body is a single encrypted object, not an array as in the event payloads.
	 */
	JSONObject buildFixedInfoPayload() throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		JSONObject deviceData = DeviceInfo.getFullDeviceInfo(appContext, this.processType);
		JSONObject encrypted = DeviceInfo.encryptPayload(appContext, deviceData);
		encrypted.put("functionId", "fixedinfo");
		encrypted.put("sdkversion", TrackConstants.SDK_VERSION);
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		content.put("body", encrypted);
		JSONObject result = new JSONObject();
		result.put("content", content);
		return result;
	}

	static JSONObject buildAlterationPayload() throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		JSONObject deviceData = DeviceInfo.getDeviceInfo(appContext);
		JSONObject encrypted = DeviceInfo.encryptPayload(appContext, deviceData);
		encrypted.put("functionId", "alterationinfo");
		encrypted.put("sdkversion", TrackConstants.SDK_VERSION);
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		content.put("body", encrypted);
		JSONObject result = new JSONObject();
		result.put("content", content);
		return result;
	}

	/**
	 * Not encrypted: it lists both info kinds in "dataset" and sends an empty body.
	 */
	static JSONObject buildSyncPayload() throws JSONException {
		JSONObject content = new JSONObject();
		content.put("appname", TrackHelper.getTrackKey());
		content.put("whwswswws", TrackHelper.getSoftFingerprint(appContext));
		content.put("jdkey", AppInfoUtils.getClientKey(appContext));
		JSONArray dataset = new JSONArray();
		dataset.put("alterationinfo");
		dataset.put("fixedinfo");
		content.put("dataset", dataset);
		content.put("sdkversion", TrackConstants.SDK_VERSION);
		content.put("clientversion", AppInfoUtils.getClientVersion(appContext));
		content.put("client", "android");
		JSONObject body = new JSONObject();
		content.put("body", body);
		return content;
	}

	/**
	 * Only action 1 (MotionEvent.ACTION_UP) is recorded, giving one entry per gesture. Before init
	 * the handler is null, so the event goes into touchBuffer and nothing is logged.
	 */
	public final void onTouchEvent(MotionEvent event, JSONObject view) {
		if (TrackManager.openAll) {
			if (this.touchEnabled) {
				JSONObject touchEvent = TouchTracker.buildTouchEvent(event, view);

				if ((touchEvent != null) && (event != null) && (event.getAction() == 1)) {
					this.touchBuffer.add(touchEvent);
					if (this.handler != null) {
						this.handler.post(new TouchEventTask(this, touchEvent));
					}

				}
			}
		}
	}

	/**
	 * Exceptions are swallowed so tracking never throws into the caller. A non-empty "devicecode"
	 * is stored in SdkConfig.deviceCode, and scheduled info is checked even for a null action.
	 */
	public final void reportEvent(JSONObject action) {
		try {

			if (TrackManager.openAll) {
				if (action != null) {
					String deviceCode = action.optString("devicecode");

					if (!TextUtils.isEmpty(deviceCode)) {
						SdkConfig.deviceCode = deviceCode;
					}

					queueAction(action);
				}

				sendScheduledInfo();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The log path and handler are set up before any event can be written. Each call increments
	 * the session id and reloads preferences. The early return skips only the getinfo request.
	 */
	public final void init() {
		if (SdkConfig.appContext != null) {
			try {

				File cacheDir = SdkConfig.appContext.getExternalFilesDir("jmawsdt");
				if (cacheDir == null) {
					cacheDir = new File(SdkConfig.appContext.getFilesDir(), "jmawsdt");
				}
				if ((cacheDir != null) && (!cacheDir.isDirectory())) {
					cacheDir.mkdirs();

				}

				TrackManager.logFilePath = cacheDir + "/logwsdt.dt";
				if (DebugLog.enabled) {
					DebugLog.logInfoWithTag("JmaFireRequestTag", "create file path = " + TrackManager.logFilePath);
				}
			} catch (Exception ex) {
			}
		}
		// On a repeated init the first handler is kept.
		if (this.handler == null) {
			HandlerThread worker = new HandlerThread("JmaTrack");
			worker.start();
			this.handler = new Handler(worker.getLooper());
		}

		AppInfoUtils.prepareAppInfo(SdkConfig.appContext);
		TrackHelper.incrementSessionId();
		this.fixedInfoInterval = readLongPref("r1", 1440L);
		this.changefulInterval = readLongPref("r2", 1L);
		lastFixedInfoTime = readLongPref("lastfixinfotime", 0L);
		TrackManager.openAll = JmaCommonUtils.getBooleanPref("openall", true);
		this.touchEnabled = JmaCommonUtils.getBooleanPref("openalltouch", true);
		this.processType = JmaCommonUtils.getBooleanPref("processtype", true);

		String lastUpdateTime = JmaCommonUtils.getStringPref("lastsofttime");

		if (!TextUtils.isEmpty(lastUpdateTime)) {
			Calendar lastUpdate = JmaCommonUtils.parseDateTime(lastUpdateTime);

			if (!JmaCommonUtils.isAfterAtUnit(Calendar.getInstance(), 
					lastUpdate, 2)) {
				return;
			}
		}

		HttpRequest request = new FloorAnimationItem(this,
				(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
				+ "getinfo");
		request.setListener(new GetInfoCallback(this));
		request.setTag("sendGetInfo." + System.currentTimeMillis());
		request.execute();
	}

	/**
	 * Also runs the scheduled-info check, so app start can trigger fixed and changeful sends.
	 */
	public final void reportAppStart(JSONObject data) {
		if (TrackManager.openAll) {
			HttpRequest request = new ReportAppStartRequest(this,
					(betaEnabled ? "https://beta-bh.tracking.example/" : "https://blackhole.tracking.example/")
					+ "bypass", data);
			request.setTag("reportAppStart." + System.currentTimeMillis());
			request.execute();

			sendScheduledInfo();
		}
	}
}
