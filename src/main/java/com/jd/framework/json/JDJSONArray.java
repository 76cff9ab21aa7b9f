package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * A JSON array over fastjson's, whose nested objects and arrays come back as JDJSONObject and
 * JDJSONArray, with org.json style {@code opt} readers that answer a default instead of failing.
 */
public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
        super();
    }

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    public static JDJSONArray parseArray(String text) {
        return JDJSON.parseArray(text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JDJSON.parseArray(text, clazz);
    }

    /** Wraps a nested object or array as a JD type and keeps the wrapper in its place. */
    private Object adopt(int index, Object value) {
        Object result = JDJSON.toJD(value);
        if (result != value) {
            set(index, result);
        }
        return result;
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        Object value = get(index);
        if (value instanceof Map && !(value instanceof com.alibaba.fastjson.JSONObject)) {
            return (JDJSONObject) adopt(index, new JDJSONObject((Map<String, Object>) value));
        }
        if (value instanceof com.alibaba.fastjson.JSONObject) {
            return (JDJSONObject) adopt(index, value);
        }
        return (JDJSONObject) JDJSON.toJD(super.getJSONObject(index));
    }

    @Override
    public JDJSONArray getJSONArray(int index) {
        Object value = get(index);
        if (value instanceof List && !(value instanceof JSONArray)) {
            return (JDJSONArray) adopt(index, new JDJSONArray((List<Object>) value));
        }
        if (value instanceof JSONArray) {
            return (JDJSONArray) adopt(index, value);
        }
        return (JDJSONArray) JDJSON.toJD(super.getJSONArray(index));
    }

    /** The number of items, as org.json names it. */
    public int length() {
        return size();
    }

    private Object opt(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    /** The object at index, or null when there is none. */
    public JDJSONObject optJSONObject(int index) {
        return opt(index) instanceof Map ? getJSONObject(index) : null;
    }

    /** The array at index, or null when there is none. */
    public JDJSONArray optJSONArray(int index) {
        return opt(index) instanceof List ? getJSONArray(index) : null;
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public String optString(int index, String defaultValue) {
        Object value = opt(index);
        return value == null ? defaultValue : value.toString();
    }
}
