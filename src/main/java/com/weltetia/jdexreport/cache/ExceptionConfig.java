/*
 * Holds limits keyed by network type (wifi, 4g, 3g, 2g), intervals and size thresholds, plus a
 * count limit, a limit interval and an expiry interval, all replaceable from a JSON string through
 * update. The single instance starts from defaults, and update either applies a complete config,
 * only disables, or falls back to defaults on invalid input. The expiry interval is persisted
 * through CacheInfoStore, so a value received earlier is reloaded by initDefaults.
 */
package com.weltetia.jdexreport.cache;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdexreport.common.utils.ParseUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionConfig {
	public static ExceptionConfig instance = null;
	private Context context;

	/**
	 * Last JSON applied with ret 1; update returns early when handed the same string again.
	 */
	public String configJson = "";
	private long limitCount = 20;
	private long limitInterval = 60;

	private long expireInterval = 0;

	/**
	 * maxInterval is the largest configured interval and minSize the smallest configured size;
	 * getInterval and getSize return them for keys without their own entry.
	 */
	public long maxInterval = 0;
	public long minSize = 0;
	private HashMap<String, Long> intervals;
	private HashMap<String, Long> sizes;

	private boolean enabled;

	private ExceptionConfig(Context context) {
		if (context.getApplicationContext() != null) {
			this.context = context.getApplicationContext();
		} else {
			this.context = context;
		}
		initDefaults();
	}

	/**
	 * Clears both maps and drops the instance so the next getInstance builds a fresh one from
	 * defaults; call it only once an instance exists.
	 */
	public static synchronized void reset() {
		ExceptionConfig exceptionConfig = instance;
		exceptionConfig.intervals.clear();
		exceptionConfig.sizes.clear();
		instance = null;
	}
	
	public static synchronized ExceptionConfig getInstance(Context context) {
		if (instance == null) {
			instance = new ExceptionConfig(context);
		}
		return instance;
	}

	/**
	 * Valid means non-empty, parseable, and containing all twelve listed keys; errCode is optional
	 * here.
	 */
	private static boolean isValidJson(String json) {
		boolean ret = false;
		if (TextUtils.isEmpty(json)) {
			return ret;
		}
		try {
			JSONObject jObj = new JSONObject(json);
			if (jObj.has("expireInt") && jObj.has("g2Int") && jObj.has("g2Sz") && jObj.has("g3Int") && jObj.has("g3Sz") && jObj.has("g4Int") && jObj.has("g4Sz") && jObj.has("limitCnt") && jObj.has("limitInt") && jObj.has("ret") && jObj.has("wifiInt")
					&& jObj.has("wifiSz")) {
				ret = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final long getExpireInterval() {
		return expireInterval;
	}

	public final synchronized long getSize(String key) {
		if (sizes.containsKey(key)) {
			return sizes.get(key);
		}
		return minSize;
	}

	/**
	 * True only for a known key whose threshold is non-zero and at most cacheSize, e.g. with the
	 * default 4g size of 1, a cacheSize of 1 gives true and 0 gives false.
	 */
	public final synchronized boolean isSizeExceeded(String key, long cacheSize) {
		if (key == null) {
			return false;
		}
		if (sizes == null) {
			return false;
		}
		if (sizes.containsKey(key)) {
			long netSize = sizes.get(key);
			if (0 == netSize) {
				return false;
			} else if (cacheSize >= netSize) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Known keys get their interval raised to at least 10, e.g. a stored 5 returns 10; unknown
	 * keys get maxInterval.
	 */
	public final synchronized long getInterval(String key) {
		if (intervals.containsKey(key)) {
			if (intervals.get(key) > 10) {
				return intervals.get(key);
			}
			return 10;
		}
		return maxInterval;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns false for invalid JSON (after restoring defaults), a non-zero errCode, or a parse
	 * error; returns true when the config was applied, disabled, or unchanged.
	 */
	public final synchronized boolean update(String json) {
		if (!ExceptionConfig.isValidJson(json)) {
			initDefaults();
		} else {
			if (configJson.equals(json)) {
				return true;
			}
			try {
				JSONObject jsonObj = new JSONObject(json);
				if (jsonObj.has("errCode")) {
					int errCode = jsonObj.getInt("errCode");
					if (0 != errCode) {
						return false;
					}
				}
				int ret = jsonObj.optInt("ret");
				// Any ret other than 1 only disables; maps, limits and configJson stay as they
				// were.
				if (ret == 1) {
					enabled = true;

					// A zero or empty interval keeps the existing entry, or 300 if absent; a
					// non-zero value replaces it. maxInterval is first set from wifi and then
					// raised by larger values, e.g. wifi 600, 4g 900, 3g 0, 2g 120 gives 900; when
					// wifi is 0 the previous maxInterval is the starting point.
					String tmpWifiInt = "".equals(jsonObj.optString("wifiInt")) ? "0" : jsonObj.optString("wifiInt");
					long wifiInt = ParseUtils.parseLong(tmpWifiInt, 0);
					if (0 != wifiInt) {
						intervals.put("wifi", wifiInt);
						maxInterval = wifiInt;
					} else if (!intervals.containsKey("wifi")) {
						intervals.put("wifi", 300l);
					}

					String tmpG4Int = "".equals(jsonObj.optString("g4Int")) ? "0" : jsonObj.optString("g4Int");
					long g4Int = ParseUtils.parseLong(tmpG4Int, 0);
					if (0 != g4Int) {
						intervals.put("4g", g4Int);
						if (g4Int > maxInterval) {
							maxInterval = g4Int;
						}
					} else if (!intervals.containsKey("4g")) {
						intervals.put("4g", 300l);
					}

					String tmpG3Int = "".equals(jsonObj.optString("g3Int")) ? "0" : jsonObj.optString("g3Int");
					long g3Int = ParseUtils.parseLong(tmpG3Int, 0);
					if (0 != g3Int) {
						intervals.put("3g", g3Int);
						if (g3Int > maxInterval) {
							maxInterval = g3Int;
						}
					} else if (!intervals.containsKey("3g")) {
						intervals.put("3g", 300l);
					}

					String tmpG2Int = "".equals(jsonObj.optString("g2Int")) ? "0" : jsonObj.optString("g2Int");
					long g2Int = ParseUtils.parseLong(tmpG2Int, 0);
					if (0 != g2Int) {
						intervals.put("2g", g2Int);
						if (g2Int > maxInterval) {
							maxInterval = g2Int;
						}
					} else if (!intervals.containsKey("2g")) {
						intervals.put("2g", 300l);
					}

					// Sizes follow the same rule with default 1, but minSize is first set from
					// wifi and then lowered by smaller values.
					String tmpWifiSz = "".equals(jsonObj.optString("wifiSz")) ? "0" : jsonObj.optString("wifiSz");
					long wifiSz = ParseUtils.parseLong(tmpWifiSz, 0);
					if (0 != wifiSz) {
						sizes.put("wifi", wifiSz);
						minSize = wifiSz;
					} else if (!sizes.containsKey("wifi")) {
						sizes.put("wifi", 1l);
					}

					String tmpG4Sz = "".equals(jsonObj.optString("g4Sz")) ? "0" : jsonObj.optString("g4Sz");
					long g4Sz = ParseUtils.parseLong(tmpG4Sz, 0);
					if (0 != g4Sz) {
						sizes.put("4g", g4Sz);
						if (g4Sz < minSize) {
							minSize = g4Sz;
						}
					} else if (!sizes.containsKey("4g")) {
						sizes.put("4g", 1l);
					}

					String tmpG3Sz = "".equals(jsonObj.optString("g3Sz")) ? "0" : jsonObj.optString("g3Sz");
					long g3Sz = ParseUtils.parseLong(tmpG3Sz, 0);
					if (0 != g3Sz) {
						sizes.put("3g", g3Sz);
						if (g3Sz < minSize) {
							minSize = g3Sz;
						}
					} else if (!sizes.containsKey("3g")) {
						sizes.put("3g", 1l);
					}

					String tmpG2Sz = "".equals(jsonObj.optString("g2Sz")) ? "0" : jsonObj.optString("g2Sz");
					long g2Sz = ParseUtils.parseLong(tmpG2Sz, 0);
					if (0 != g2Sz) {
						sizes.put("2g", g2Sz);
						if (g2Sz < minSize) {
							minSize = g2Sz;
						}
					} else if (!sizes.containsKey("2g")) {
						sizes.put("2g", 1l);
					}

					if (jsonObj.has("limitCnt")) {
						limitCount = jsonObj.optInt("limitCnt");
					} else {
						limitCount = 20l;
					}

					if (jsonObj.has("limitInt")) {
						limitInterval = jsonObj.optInt("limitInt");
					} else {
						limitInterval = 60l;
					}

					// Persisted only when it changes, so initDefaults can reload it later.
					if (jsonObj.has("expireInt")) {
						int interval = jsonObj.optInt("expireInt");
						if (interval != expireInterval) {
							CacheInfoStore.getInstance(context).putValue("exceptiondataexpireint", interval + "");
							expireInterval = interval;
						}
					}

					configJson = json;
					return true;
				} else {
					enabled = false;
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				initDefaults();
			}
		}
		return false;
	}

	public final long getLimitCount() {
		return limitCount;
	}

	public final long getLimitInterval() {
		return limitInterval;
	}

	/**
	 * Rebuilds both maps with 300 for every interval and 1 for every size and re-enables;
	 * limitCount, limitInterval and configJson are not touched. The expiry interval comes from the
	 * persisted value, or 604800000 when none is stored.
	 */
	public final void initDefaults() {
		if (context == null) {
			return;
		}
		intervals = new HashMap<String, Long>();
		sizes = new HashMap<String, Long>();
		intervals.put("wifi", 300l);
		intervals.put("4g", 300l);
		intervals.put("3g", 300l);
		intervals.put("2g", 300l);
		sizes.put("wifi", 1l);
		sizes.put("4g", 1l);
		sizes.put("3g", 1l);
		sizes.put("2g", 1l);
		maxInterval = 300l;
		minSize = 1l;
		enabled = true;
		String localInterval = CacheInfoStore.getInstance(context).getValue("exceptiondataexpireint");
		if ("".equals(localInterval)) {
			expireInterval = 604800000l;
		} else {
			expireInterval = ParseUtils.parseLong(localInterval, 604800000l);
		}
	}
}
