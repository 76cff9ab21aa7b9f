package com.jd.sec;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the security SDK's device fingerprint ("eid"), which the maker's risk service
 * computes from the device; neither can be had here. It keeps one shared instance as the SDK
 * does: init() makes a random id for this installation once and keeps it in the app's
 * preferences, and getLogo() hands it out (empty before init()).
 */
public class LogoManager {

    private static LogoManager instance;
    private final Context context;
    private String logo = "";

    private LogoManager(Context context) {
        this.context = context;
    }

    public static synchronized LogoManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogoManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        SharedPreferences preferences = context.getSharedPreferences("jd_sec_logo", Context.MODE_PRIVATE);
        logo = preferences.getString("eid", "");
        if (logo.isEmpty()) {
            logo = UUID.randomUUID().toString();
            preferences.edit().putString("eid", logo).apply();
        }
    }

    public String getLogo() {
        return logo;
    }
}
