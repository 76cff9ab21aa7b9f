package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 转换：arrays to lists of their elements' texts, objects to maps (in the object's key order).
 */
public class JsonHelper {

    public static List<String> toList(JDJSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static List<String> toList(JSONArrayPoxy array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static Map<String, Object> toMap(JDJSONObject json) {
        return new LinkedHashMap<String, Object>(json);
    }

    /**
     * A map keyed by the object's keys read as numbers (e.g. invoice type ids), keeping the object's order;
     * keys that are not numbers are left out.
     */
    public static Map<Integer, Object> toNoSortRemindMap(JDJSONObject json) {
        Map<Integer, Object> map = new LinkedHashMap<Integer, Object>();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            try {
                map.put(Integer.valueOf(entry.getKey().trim()), entry.getValue());
            } catch (NumberFormatException e) {
                // not an id: left out
            }
        }
        return map;
    }
}
