/*
 * Reads of a floor's fields with a fallback; json is dereferenced directly, so it must not be
 * null.
 */
package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONObject;

/**
 * 楼层数据取值：字段缺失（或不是数字）时返回给定的默认值。
 */
public class JsonUtils {

    public static String getString(JDJSONObject json, String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public static int getInt(JDJSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }
}
