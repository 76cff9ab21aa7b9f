/*
 * Each read checks json for null itself and otherwise leaves the fallback to the optX method of
 * JDJSONObject.
 */
package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONObject;

/**
 * 从楼层 JSON 中按键取值：对象为 null、键缺失或值为 null 时返回给定的默认值。
 */
public class JsonValueUtils {

    public static String getString(JDJSONObject json, String key, String defaultValue) {
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }

    public static int getInt(JDJSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static boolean getBoolean(JDJSONObject json, String key, boolean defaultValue) {
        // A missing key or a null json gives defaultValue.
        return json == null ? defaultValue : json.optBoolean(key, defaultValue);
    }
}
