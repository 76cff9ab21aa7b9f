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
    public static final class StringKeyComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return ((String) obj).compareTo((String) obj2);
        }
    }

    /**
     * Keys must parse as integers or NumberFormatException is thrown. The map iterates in
     * descending key order, for example 10, 2, 1.
     */
    public static Map<Integer, Object> toIntKeyMap(JSONObject jSONObject) throws JSONException {
        Map treeMap = new TreeMap(new ReverseIntegerComparator());
        Iterator keys = jSONObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            treeMap.put(Integer.valueOf(str), convertValue(jSONObject.get(str)));
        }
        return treeMap;
    }

    public static Map<String, Object> toStringKeyMap(JSONObject jSONObject) throws JSONException {
        Map hashMap = new HashMap();
        Iterator keys = jSONObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            hashMap.put(str, convertValue(jSONObject.get(str)));
        }
        Map map;
        // An empty object becomes null, not an empty map. This also applies to nested objects.
        if (hashMap.isEmpty()) {
            map = null;
        } else {
            // Keys iterate in ascending String order, so "10" comes before "2".
            map = new TreeMap(new StringKeyComparator());
            map.putAll(hashMap);
        }
        return map;
    }

    public static List toList(JSONArray jSONArray) throws JSONException {
        List arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(convertValue(jSONArray.get(i)));
        }
        return arrayList;
    }

    /**
     * JSONObject.NULL becomes null. Nested objects and arrays are converted recursively. Other
     * values pass through unchanged.
     */
    private static Object convertValue(Object obj) throws JSONException {
        if (obj == JSONObject.NULL) {
            obj = null;
        } else if (obj instanceof JSONObject) {
            obj = toStringKeyMap((JSONObject) obj);
        } else if (obj instanceof JSONArray) {
            obj = toList((JSONArray) obj);
        }
        return obj;
    }
}
