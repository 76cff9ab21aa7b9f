/*
 * Builds a JSONObjectProxy from either JSON text or a comma-separated list of key=value pairs.
 * Parse failures are only logged, so the caller gets an empty or partly filled object rather than
 * an exception.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringToJsonParser {
    public static JSONObjectProxy parse(String str) {
        JSONObjectProxy result = new JSONObjectProxy();
        // str must not be null, since startsWith is called before any check.
        if (str.startsWith("{")) {
            try {
                result = new JSONObjectProxy(new JSONObject(str));
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        } else {
            // Parse "key=value" pairs separated by commas
            try {
                if (!TextUtils.isEmpty(str)) {
                    for (String pair : str.trim().split(",")) {
                        // Pairs are split on every '=' and only the first two parts are used:
                        // "a=b=c" stores a as b, while "a" or "a=" is skipped.
                        String[] keyValue = pair.trim().split("=");
                        if (keyValue.length >= 2) {
                            try {
                                result.put(keyValue[0], keyValue[1]);
                            } catch (JSONException e2) {
                                if (Log.E) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e3) {
                if (Log.E) {
                    e3.printStackTrace();
                }
            }
        }
        return result;
    }
}
