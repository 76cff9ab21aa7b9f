/*
 * Stores and reads single strings in the private "channel_prefs" SharedPreferences file. save
 * writes with apply, so it returns before the disk write finishes. get returns an empty string for
 * a key that was never saved.
 */
package com.weltetia.common.storage.prefs;

import android.content.Context;

/**
 * The channel pages' own preferences: one string per key.
 */
public class ChannelPrefs {

    private static final String NAME = "channel_prefs";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
