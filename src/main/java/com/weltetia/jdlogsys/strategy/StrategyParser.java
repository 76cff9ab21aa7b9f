/*
 * Turns a strategy JSON string into a LogConfig, starting from a freshly constructed LogConfig's
 * defaults. Input that is empty, does not start with '{', fails to parse or lacks a logswitch key
 * comes back with those defaults untouched. Only when logswitch is present are the other keys read
 * and the input remembered in lastStrategyJson.
 */
package com.weltetia.jdlogsys.strategy;

import android.text.TextUtils;

import com.weltetia.jdlogsys.model.LogConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyParser {
    /**
     * Holds the most recent input that parsed and contained logswitch; each such call overwrites
     * it.
     */
    private static String lastStrategyJson = null;
    private static final String TAG = StrategyParser.class.getSimpleName();

    public static LogConfig parse(String strategyJson) {
        LogConfig lc = new LogConfig();
        if (!TextUtils.isEmpty(strategyJson)) {
            if (strategyJson.startsWith("{")) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(strategyJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return lc;
                }
                boolean hasKey_logswitch = jsonObj.has("logswitch");
                if (hasKey_logswitch) {
                    // optInt returns 0 for a missing or non-numeric key, so an absent flag ends up
                    // false; only the exact value 1 sets a flag to true.
                    if (1 == jsonObj.optInt("logswitch")) {
                        lc.wifiOnly = true;
                    } else {
                        lc.wifiOnly = false;
                    }
                    if (1 == jsonObj.optInt("unwifiswitch")) {
                        lc.writeToConsole = true;
                    } else {
                        lc.writeToConsole = false;
                    }
                    if (1 == jsonObj.optInt("code")) {
                        lc.compress = true;
                    } else {
                        lc.compress = false;
                    }
                    // Zero or missing keeps the default, and a negative value is made positive,
                    // e.g. -512 becomes 512; filemaxcount and maxloginterval follow the same rule.
                    if (0 != jsonObj.optLong("filemaxsize")) {
                        lc.maxLogSizeKb = Math.abs(jsonObj.optLong("filemaxsize"));
                    }
                    if (0 != jsonObj.optLong("filemaxcount")) {
                        lc.maxLogDays = Math.abs(jsonObj.optLong("filemaxcount"));
                    }
                    // An empty or missing loglevel keeps the default. Matching ignores case
                    // through toUpperCase, e.g. "warn" maps to 3; levels run from 0 for VERBOSE to
                    // 5 for SAFELOG, and an unrecognised name falls back to 4, the same as ERROR.
                    if (!"".equals(jsonObj.optString("loglevel"))) {
                        String logLevel = jsonObj.optString("loglevel").toUpperCase();
                        if ("VERBOSE".equals(logLevel)) {
                            lc.logLevel = 0;
                        } else if ("DEBUG".equals(logLevel)) {
                            lc.logLevel = 1;
                        } else if ("INFO".equals(logLevel)) {
                            lc.logLevel = 2;
                        } else if ("WARN".equals(logLevel)) {
                            lc.logLevel = 3;
                        } else if ("ERROR".equals(logLevel)) {
                            lc.logLevel = 4;
                        } else if ("SAFELOG".equals(logLevel)) {
                            lc.logLevel = 5;
                        } else {
                            lc.logLevel = 4;
                        }
                    }
                    if (0 != jsonObj.optLong("maxloginterval")) {
                        lc.uploadIntervalMs = Math.abs(jsonObj.optLong("maxloginterval"));
                    }
                    lastStrategyJson = strategyJson;
                }
            }
        }
        return lc;
    }
}
