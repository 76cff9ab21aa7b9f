/*
 * Maps airline codes to logo URLs through one lazily created shared instance. fetchLogoUrls queues
 * a single-attempt background request, and its LogoFetchListener fills logoCache, saves each entry
 * to the "air_logo_url" shared preferences and then sets cacheReady. Until cacheReady is true,
 * lookups read the preferences saved by an earlier fetch; after that they read the in-memory map.
 * logoCache and cacheReady are package-visible so the listener can change them while holding this
 * instance's lock.
 */
package com.weltetia.common.jdtravel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.HashMap;

public final class AirlineLogoUtils {
    HashMap<String, String> logoCache = new HashMap<String, String>();

    boolean cacheReady = false;

    private static AirlineLogoUtils instance;

    private AirlineLogoUtils() {
    }

    public static synchronized AirlineLogoUtils getInstance() {
        if (instance == null) {
            instance = new AirlineLogoUtils();
        }
        return instance;
    }

    /**
     * 预取航空公司LOGO地址，结果缓存在客户端
     */
    public void fetchLogoUrls() {
        // The lock covers only this check; the request below is built and queued outside it.
        synchronized (this) {
            if (cacheReady) {
                return;
            }
        }

        com.weltetia.common.utils.HttpGroup.HttpSetting setting = new com.weltetia.common.utils.HttpGroup.HttpSetting();
        setting.setHost(Configuration.getJDTravelHost());
        setting.setFunctionId("getLogoUrl");
        setting.setNotifyUser(false);
        setting.setAttempts(1);
        // Both timeouts are 30 seconds, given in milliseconds.
        setting.setReadTimeout(30 * 1000);
        setting.setConnectTimeout(30 * 1000);
        setting.setEffect(0);
        setting.setListener(new LogoFetchListener(this));

        com.weltetia.common.utils.HttpGroup.HttpGroupSetting groupSetting = new com.weltetia.common.utils.HttpGroup.HttpGroupSetting();
        groupSetting.setType(1000);
        com.weltetia.common.utils.HttpGroup httpGroup = com.weltetia.common.utils.HttpGroup.getHttpGroup(groupSetting);
        httpGroup.add(setting);
    }

    public static String getLogoUrl(String c4, String airlineCode) {
        return getInstance().lookupLogo(airlineCode);
    }

    /**
     * Returns "" for null, empty or one-character codes and for codes with no entry; longer codes
     * are cut to two characters, so "MU5137" is looked up as "MU".
     */
    private synchronized String lookupLogo(String airlineCode) {
        if (TextUtils.isEmpty(airlineCode)) {
            return "";
        } else if (airlineCode.length() >= 2) {
            airlineCode = airlineCode.substring(0, 2);
            String result = "";
            if (cacheReady) {
                result = logoCache.get(airlineCode);
            } else {
                result = readCachedLogo(airlineCode);
            }
            // HashMap.get returns null for a missing code, which becomes "".
            if (result == null) {
                result = "";
            }
            return result;
        } else {
            return "";
        }
    }

    /**
     * Any failure while reading the preferences is logged and gives "", the same as a missing key.
     */
    private synchronized String readCachedLogo(String airlineCode) {
        Context context = BaseApplication.getInstance();
        String result = "";
        if (context != null) {
            try {
                context = context.getApplicationContext();
                SharedPreferences sp = context.getSharedPreferences("air_logo_url",
                        Context.MODE_PRIVATE);
                if (sp != null) {
                    result = sp.getString(airlineCode, "");
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e("AirlineLogoUtils", "", t);
            }
        }
        return result;
    }

}
