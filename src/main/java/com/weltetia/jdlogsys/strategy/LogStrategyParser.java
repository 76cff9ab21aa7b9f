package com.weltetia.jdlogsys.strategy;

import android.text.TextUtils;

import com.weltetia.jdlogsys.model.LogConfig;
import com.weltetia.jdlogsys.model.ReportConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析日志策略为 ReportConfig。Keys as StrategyParser reads them: logswitch -> autoUpload,
 * unwifiswitch -> realtimeReport, filemaxsize, filemaxcount, loglevel -> retryCount (the lowest level
 * kept), maxloginterval -> reportInterval, code -> enabled. Returns null when the text is no JSON object.
 */
public class LogStrategyParser {

    public static ReportConfig parse(String strategyJson) {
        if (TextUtils.isEmpty(strategyJson) || !strategyJson.startsWith("{")) {
            return null;
        }
        try {
            new JSONObject(strategyJson);
        } catch (JSONException e) {
            return null;
        }
        LogConfig lc = StrategyParser.parse(strategyJson);
        ReportConfig config = new ReportConfig();
        config.autoUpload = lc.wifiOnly;
        config.realtimeReport = lc.writeToConsole;
        config.maxFileSize = lc.maxLogSizeKb;
        config.maxFileCount = lc.maxLogDays;
        config.retryCount = lc.logLevel;
        config.reportInterval = lc.uploadIntervalMs;
        config.enabled = lc.compress;
        return config;
    }
}
