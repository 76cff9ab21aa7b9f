/*
 * Extends fastjson's object so that nested values come back as JDJSONObject and JDJSONArray, and
 * adds org.json-style opt readers. The getters wrap a nested map, list or fastjson value on first
 * access and put the wrapper back under its key, so later reads return that same instance. The opt
 * readers return a default when the key is missing, holds null or cannot be converted to the asked
 * type.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;
import java.util.Map;

/**
 * A JSON object over fastjson's, whose nested objects and arrays come back as JDJSONObject and
 * JDJSONArray, with org.json style {@code opt} readers that answer a default instead of failing.
 */
public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    public static JDJSONObject parseObject(String text) {
        return JDJSON.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JDJSON.parseObject(text, clazz);
    }

    /** Wraps a nested object or array as a JD type and keeps the wrapper in its place. */
    private Object adopt(String key, Object value) {
        Object result = JDJSON.toJD(value);
        // The wrapper is stored only when the key still holds the value that was converted, so an
        // entry replaced in the meantime is not overwritten.
        if (result != value && get(key) == value) {
            put(key, result);
        }
        return result;
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        Object value = get(key);
        // A plain Map that is not a fastjson object is wrapped directly and stored under the key.
        if (value instanceof Map && !(value instanceof JSONObject)) {
            value = new JDJSONObject((Map<String, Object>) value);
            put(key, value);
            return (JDJSONObject) value;
        }
        if (value instanceof JSONObject) {
            return (JDJSONObject) adopt(key, value);
        }
        // Other values, such as null, are left to fastjson's getter, and any object it returns is
        // converted to the JD type.
        return (JDJSONObject) JDJSON.toJD(super.getJSONObject(key));
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        Object value = get(key);
        // An array wrapped earlier comes back as is, with no new wrapper.
        if (value instanceof JDJSONArray) {
            return (JDJSONArray) value;
        }
        if (value instanceof List) {
            // A plain List is first turned into a fastjson array so that toJD converts it and its
            // nested items.
            JDJSONArray array = (JDJSONArray) JDJSON.toJD(value instanceof com.alibaba.fastjson.JSONArray
                    ? value : new com.alibaba.fastjson.JSONArray((List<Object>) value));
            put(key, array);
            return array;
        }
        return (JDJSONArray) JDJSON.toJD(super.getJSONArray(key));
    }

    /** The nested object, or null when the key holds no object. */
    public JDJSONObject optJSONObject(String key) {
        // Only a value that is already a Map counts; any other value, a string included, gives
        // null without going through getJSONObject.
        return get(key) instanceof Map ? getJSONObject(key) : null;
    }

    /** The nested array, or null when the key holds no array. */
    public JDJSONArray optJSONArray(String key) {
        return get(key) instanceof List ? getJSONArray(key) : null;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = get(key);
        // Any non-null value comes back as its toString text, so 12 gives "12"; a missing or null
        // key gives the default.
        return value == null ? defaultValue : value.toString();
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        try {
            Integer value = TypeUtils.castToInt(get(key));
            // castToInt converts numbers and numeric text; null gives the default, and a value it
            // cannot convert throws and also ends in the default.
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long defaultValue) {
        try {
            Long value = TypeUtils.castToLong(get(key));
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public double optDouble(String key) {
        // The default is NaN rather than 0, so a missing key can be told apart from a stored zero.
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double defaultValue) {
        try {
            Double value = TypeUtils.castToDouble(get(key));
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        try {
            Boolean value = TypeUtils.castToBoolean(get(key));
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
