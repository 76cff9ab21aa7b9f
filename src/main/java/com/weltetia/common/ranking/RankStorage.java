/*
 * Reads and saves string values by key in the private rank_storage SharedPreferences file.
 */
package com.weltetia.common.ranking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 榜单页的本地记录（如各榜单看过的分类 ranking_catalog_*），存于 rank_storage；没有时读出 ""。
 */
public class RankStorage {

    private static final String PREFS_NAME = "rank_storage";

    public static String read(Context context, String key) {
        // A missing key reads as an empty string, so callers cannot tell it apart from a saved
        // empty value.
        return getPreferences(context).getString(key, "");
    }

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right after save already sees the new
        // value in memory.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
