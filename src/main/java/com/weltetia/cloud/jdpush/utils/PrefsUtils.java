package com.weltetia.cloud.jdpush.utils;

import android.content.Context;

/**
 * The push SDK's preferences (com.weltetia.jdpush.util.PrefsHelper) under the cloud copy's names.
 */
public class PrefsUtils extends com.weltetia.jdpush.util.PrefsHelper {

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
