/*
 * Turns a parameter string into an org.json JSONObject. Each public method returns toJsonObject's
 * result, so they differ only in name.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层参数（服务端下发的 JSON 串）转成请求体用的 JSONObject
 */
public class JsonParamUtil {

    private static final String TAG = "JsonParamUtil";

    /**
     * 解析参数串；空串或不是 JSON 对象时得到空对象，请求照样发出
     */
    public static JSONObject toJsonObject(String params) {
        // Null or empty text skips parsing; text that is an array or not JSON throws JSONException
        // and falls through.
        if (!TextUtils.isEmpty(params)) {
            try {
                return new JSONObject(params);
            } catch (JSONException e) {
                if (Log.D) {
                    Log.d(TAG, "not a json object: " + params);
                }
            }
        }
        // A new empty object on each call, so the caller can put into it without a null check.
        return new JSONObject();
    }

    public static JSONObject toJsonParams(String params) {
        return toJsonObject(params);
    }

    public static JSONObject toJson(String params) {
        return toJsonObject(params);
    }

    public static JSONObject parse(String params) {
        return toJsonObject(params);
    }

    public static JSONObject build(String params) {
        return toJsonObject(params);
    }
}
