/*
 * Keeps the push regist id in the push preferences; get returns the empty string until an id is
 * saved.
 */
package com.weltetia.cloud.jdpush.utils;

import android.content.Context;

/**
 * 推送注册 id 的保存。
 */
public class RegistIdStore {

    private static final String KEY = "regist_id";

    public static void save(Context context, String registId) {
        PrefsUtils.putString(context, KEY, registId);
    }

    public static String get(Context context) {
        return PrefsUtils.getString(context, KEY, "");
    }
}
