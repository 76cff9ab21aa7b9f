/*
 * Wraps JSON text in a JSONObjectProxy and never returns null.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 文本转成 JSONObjectProxy
 */
public class JsonProxyParser {

    private static final String TAG = "JsonProxyParser";

    /**
     * 空文本或不是 JSON 对象时得到空的 JSONObjectProxy
     */
    public static JSONObjectProxy parseToProxy(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObjectProxy(new JSONObject(json));
            } catch (JSONException e) {
                if (Log.D) {
                    Log.d(TAG, "not a JSON object: " + json);
                }
            }
        }
        // A new empty proxy on each failure, so callers can read from it with defaults.
        return new JSONObjectProxy();
    }
}
