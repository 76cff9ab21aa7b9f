/*
 * Reads typed values from an org.json object without throwing. When the key is absent, holds JSON
 * null, or cannot be read as that type, it returns a fallback: an empty string, a new empty object
 * or array, or -1. Read failures are only printed.
 */
package com.jd.voice.jdvoicesdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil2 {

    // json中读取string值
    public static String getJsonString(JSONObject result, String key) {
        // isNull is true both for a missing key and for an explicit JSON null.
        if (!result.isNull(key)) {
            try {
                String msg = result.getString(key);
                // A stored value whose text is exactly "null" is also reported as empty.
                if ("null".equals(msg)) {
                    msg = "";
                }
                return msg;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    // json中读取object值
    public static JSONObject getJsonObject(JSONObject result, String key) {
        JSONObject jsonObject;
        if (!result.isNull(key)) {
            try {
                jsonObject = result.getJSONObject(key);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Callers get a fresh empty object rather than null, so chained reads on it keep returning
        // fallbacks.
        jsonObject = new JSONObject();
        return jsonObject;
    }

    // json中读取数组值
    public static JSONArray getJsonArray(JSONObject result, String key) {
        JSONArray jsonArray;
        if (!result.isNull(key)) {
            try {
                jsonArray = result.getJSONArray(key);
                return jsonArray;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonArray = new JSONArray();
        return jsonArray;
    }

    // json中读取int值
    public static int getJsonInt(JSONObject result, String key) {
        if (!result.isNull(key)) {
            try {
                return result.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A stored -1 cannot be told apart from this fallback.
        return -1;
    }
}
