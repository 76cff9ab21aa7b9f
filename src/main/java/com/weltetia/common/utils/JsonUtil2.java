/*
 * Converts org.json objects and arrays into Java maps and lists, recursing through nested values.
 * convertValue is the shared step: it turns JSONObject.NULL into null, objects into string-keyed
 * maps and arrays into lists, leaving other values as they are. toIntKeyMap handles objects with
 * integer keys and orders them from highest to lowest.
 */
package com.weltetia.common.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil2 {
    /**
     * Orders keys by String.compareTo, so toStringKeyMap results iterate lexicographically, e.g.
     * "10" before "9".
     */
    public static final class StringKeyComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ((String) first).compareTo((String) second);
        }
    }

    public static Map<Integer, Object> toIntKeyMap(JSONObject json) throws JSONException {
        Map treeMap = new TreeMap(new ReverseIntegerComparator());
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Integer.valueOf throws NumberFormatException for a non-integer key, so every key
            // must be a decimal integer.
            treeMap.put(Integer.valueOf(key), convertValue(json.get(key)));
        }
        return treeMap;
    }

    public static Map<String, Object> toStringKeyMap(JSONObject json) throws JSONException {
        Map hashMap = new HashMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            hashMap.put(key, convertValue(json.get(key)));
        }
        Map map;
        // An empty object yields null, not an empty map, so nested empty objects become null
        // values too.
        if (hashMap.isEmpty()) {
            map = null;
        } else {
            map = new TreeMap(new StringKeyComparator());
            map.putAll(hashMap);
        }
        return map;
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(convertValue(array.get(i)));
        }
        return list;
    }

    private static Object convertValue(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            value = null;
        } else if (value instanceof JSONObject) {
            value = toStringKeyMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            value = toList((JSONArray) value);
        }
        return value;
    }
}
