/*
 * Two parsers of JSON text that differ in what bad input yields. parseParamsJsonFromString gives a
 * new empty JSONObject, while parseObject gives null. Callers of the second must check for null.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面参数（JSON 字符串）解析
 */
public class JsonParser {

    /**
     * 页面参数：空或不是 JSON 对象时得到空对象，调用方可直接 put
     */
    public static JSONObject parseParamsJsonFromString(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                return new JSONObject(params);
            } catch (JSONException e) {
                // The failure is only printed; the method still returns an empty object below.
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * 解析为 JSONObjectProxy，不是 JSON 对象时为 null
     */
    public static JSONObjectProxy parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The proxy wraps the object just parsed.
            return new JSONObjectProxy(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
