/*
 * Wraps org.json getters so that a null object, a missing key, a JSON null or a type mismatch
 * returns a default instead of throwing. The defaults are "" for strings, a new empty object or
 * array, -1 for int and double, 0 for long, and false or the caller's default for boolean.
 * Exceptions are only printed.
 */
package com.jd.lib.story.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 数据解析器
 */
public class JsonParser {

    public static String getString(JSONObject obj, String key) {

        String result = "";
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getString(key);
                // The isNull check already excludes JSON null, so this catches a stored string
                // "null" and maps it to "". Callers cannot tell that value apart from a missing
                // key.
                if(result.equals("null")) {
                    result = "";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        // A new empty object stands in for a missing key so callers can chain lookups without null
        // checks; it is not attached to obj.
        JSONObject result = new JSONObject();
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        JSONArray result = new JSONArray();
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getStringFromArray(JSONObject obj, String key) {
        String result = "";
        try {
            if (obj != null && !obj.isNull(key)) {
                JSONArray array = obj.getJSONArray(key);
                // Only the first element is read; an empty array makes getString(0) throw, which
                // leaves the result "".
                result = array.getString(0);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getInt(JSONObject obj, String key) {
        // A stored -1 is returned unchanged, so -1 alone does not prove the key was missing.
        int result = -1;
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double getDouble(JSONObject obj, String key) {
        double result = -1;
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getDouble(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean getBoolean(JSONObject obj, String key) {
        // Falls back to false when the key is missing, null or holds a value that is not a
        // boolean.
        return getBoolean(obj, key, false);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getBoolean(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getLong(JSONObject obj, String key) {
        // Unlike getInt and getDouble, the default here is 0, which is also a common real value.
        long result = 0;
        try {
            if (obj != null && !obj.isNull(key)) {
                result = obj.getLong(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
