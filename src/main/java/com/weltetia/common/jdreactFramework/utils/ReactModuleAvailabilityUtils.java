/*
 * Reads the runtime config text stored under "reactNativeModules" and answers per-module questions
 * from it. getConfig caches the parsed object and parses again only when the stored text changes.
 * Empty or unparseable text gives null, and callers then fall back to their defaults. Availability
 * and backup URL lookups go through getModule, while getSharedData reads the top-level
 * "sharedData" object directly.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.text.TextUtils;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * React Native 模块的可用性、降级地址与共享数据，来自服务端运行时配置项 "reactNativeModules"：
 * {"modules":{"模块名":{"available":true,"backupUrl":"..."}}, "sharedData":{"key":"value"}}
 * 未下发某模块时按调用方给的默认值处理（不带默认值时为可用）。
 */
public class ReactModuleAvailabilityUtils {

    private static final String TAG = "ReactModuleAvailabilityUtils";

    public static final String CONFIG_KEY = "reactNativeModules";

    /**
     * Both fields change together inside the synchronized getConfig. cachedText starts as null, so
     * the first call always takes the parse branch.
     */
    private static String cachedText;
    private static JSONObject cachedConfig;

    private static synchronized JSONObject getConfig() {
        String text = ConfigUtil.getStringFromPreference(CONFIG_KEY, "");
        if (!TextUtils.equals(text, cachedText)) {
            cachedText = text;
            cachedConfig = null;
            if (!TextUtils.isEmpty(text)) {
                try {
                    cachedConfig = new JSONObject(text);
                } catch (Exception e) {
                    // Bad text is logged once and cached as null, so the same bad text is not
                    // parsed again on later calls.
                    Log.e(TAG, "bad config " + CONFIG_KEY + ": " + e.getMessage());
                }
            }
        }
        return cachedConfig;
    }

    private static JSONObject getModule(String moduleName) {
        JSONObject config = getConfig();
        // A null or empty module name is treated like a module missing from the config, so callers
        // get their default.
        if (config == null || TextUtils.isEmpty(moduleName)) {
            return null;
        }
        JSONObject modules = config.optJSONObject("modules");
        return modules == null ? null : modules.optJSONObject(moduleName);
    }

    public static boolean getModuleAvailability(String moduleName) {
        return getModuleAvailability(moduleName, true);
    }

    public static boolean getModuleAvailability(String moduleName, boolean defaultValue) {
        JSONObject module = getModule(moduleName);
        if (module == null || !module.has("available")) {
            return defaultValue;
        }
        // 支持 true/false 与 "1"/"0" 两种写法
        Object available = module.opt("available");
        if (available instanceof Boolean) {
            return (Boolean) available;
        }
        // Values that are not Boolean are compared as text. "1", "true" and "TRUE" mean available,
        // and so does the JSON number 1, because it becomes "1". "0", "yes", 0 and null do not.
        String text = String.valueOf(available);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /**
     * 模块不可用时使用的 M 页地址，未配置时为空串
     */
    public static String getModuleBackupUrl(String moduleName) {
        JSONObject module = getModule(moduleName);
        return module == null ? "" : module.optString("backupUrl", "");
    }

    /**
     * 下发给 React 页面的共享数据（JDReactNativeSharedDataModule 会合并它）
     */
    public static Map<String, String> getSharedData() {
        // A new map is built on each call, so callers may change it freely. optString turns
        // numbers and booleans into their text.
        Map<String, String> result = new HashMap<String, String>();
        JSONObject config = getConfig();
        JSONObject sharedData = config == null ? null : config.optJSONObject("sharedData");
        if (sharedData != null) {
            Iterator<String> keys = sharedData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, sharedData.optString(key));
            }
        }
        return result;
    }
}
