/*
 * Stores and reads strings in the app's shared preferences under keys prefixed "redPointParams_".
 * A missing key reads as an empty string.
 */
package com.weltetia.common.message;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class RedPointParamStore {
    public static void setRedPointParams(String key, String value) {
        SharedPreferencesUtil.getSharedPreferences().edit().putString("redPointParams_" + key, value).apply();
    }

    public static String getRedPointParams(String key) {
        return SharedPreferencesUtil.getSharedPreferences().getString("redPointParams_" + key, "");
    }
}
