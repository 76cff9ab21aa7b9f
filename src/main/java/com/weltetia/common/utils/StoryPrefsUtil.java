/*
 * Reads string values from the private preferences file lib_story_prefrence of the SDK
 * application.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

public class StoryPrefsUtil {
    /**
     * The inner block locks the same class monitor the synchronized method
     * already holds.
     */
    public static synchronized SharedPreferences getStoryPreferences() {
        SharedPreferences sharedPreferences;
        synchronized (StoryPrefsUtil.class) {
            sharedPreferences = JdSdk.getInstance().getApplication().getSharedPreferences("lib_story_prefrence", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getString(String key) {
        // A null key returns null without touching the preferences, and a key that is not present
        // also returns null. The preferences are fetched twice, once for the contains check and
        // once for the read.
        if (key == null || !getStoryPreferences().contains(key)) {
            return null;
        }
        return getStoryPreferences().getString(key, null);
    }
}
