/*
 * Wraps the application's default SharedPreferences behind a lazily created, synchronized
 * singleton. String and boolean values are written with commit, which saves to disk before
 * returning. Reads return an empty string or false when a key is missing.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltetia.common.BaseApplication;

public final class TravelPreferences {

    private static TravelPreferences instance;

    private SharedPreferences preferences;

    public synchronized static TravelPreferences getInstance() {
        if (instance == null) {
            instance = new TravelPreferences();
            instance.preferences = PreferenceManager
                    .getDefaultSharedPreferences(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * preferences is assigned in getInstance, not here, so obtain a usable object through
     * getInstance.
     */
    public TravelPreferences() {
        super();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
    
    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    // 获得数据
    public String get(String key) {
        return preferences.getString(key, "");
    }
}
