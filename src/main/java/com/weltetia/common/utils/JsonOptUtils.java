package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONObject;

/**
 * Null-safe reads of a JSON object's fields: the default stands for a missing object, a missing key or a
 * value of another type.
 */
public class JsonOptUtils {

    public static String opt(JDJSONObject json, String key, String defaultValue) {
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }

    public static int opt(JDJSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static long opt(JDJSONObject json, String key, long defaultValue) {
        return json == null ? defaultValue : json.optLong(key, defaultValue);
    }
}
