/*
 * Null-tolerant readers for org.json objects. Each getter returns the named value, or a fixed
 * default when the key is absent, holds JSON null or cannot be converted; in the last case it also
 * prints the stack trace. The defaults are an empty string, a new empty object or array, -1 for
 * int and double, false for boolean and 0 for long. A caller therefore cannot tell a stored -1 or
 * 0 from a missing value.
 */
package com.jd.voice.jdvoicesdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    public static String getString(JSONObject json, String name) {
        // isNull is true both for a missing key and for an explicit JSON null, so the try block
        // runs only for a present, non-null value.
        if (!json.isNull(name)) {
            try {
                String text = json.getString(name);
                // A literal string "null" is also treated as absent and mapped to the empty
                // string.
                if (text.equals("null"))
                    return "";
                return text;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static JSONObject getJSONObject(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                return json.getJSONObject(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static JSONArray getJSONArray(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                return json.getJSONArray(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    public static String getStringFromArray(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                JSONArray array = json.getJSONArray(name);
                // Only the first element is returned; an empty array throws inside the try and
                // yields the empty string.
                return array.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static int getInt(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                // org.json coerces compatible values, so a string such as "12" yields 12, while a
                // non-numeric string throws and falls through to -1.
                return json.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static double getDouble(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                return json.getDouble(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static boolean getBoolean(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                return json.getBoolean(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    public static long getLong(JSONObject json, String name) {
        if (!json.isNull(name)) {
            try {
                return json.getLong(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }
}
