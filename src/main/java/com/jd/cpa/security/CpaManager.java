package com.jd.cpa.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * STAND-IN for the CPA (install and launch attribution) service, which can't be had: a
 * registration is kept on the device instead of being sent, and answers at once on the calling
 * thread. registerCpa answers "cpa" (the install is attributed), the app start and launch
 * registrations answer their event id; each registration happens once per install, so a repeat
 * answers onFailure with error code 2.
 */
public class CpaManager {
    private static final String PREFS = "cpa_standin";
    private static final String KEY_CPA = "cpa_registered";
    private static final String KEY_APP_START = "cpa_app_start_registered";
    private static final String KEY_APP_LAUNCH = "cpa_app_launch_registered";
    private static final String KEY_TOKEN = "cpa_token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void register(Context context, String key, CpaCallback callback, String answer, String uuid) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(key, false)) {
            CpaResult result = new CpaResult();
            result.setErrorCode(2);
            result.setErrorMessage("already registered");
            callback.onFailure(result);
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            CpaResult result = new CpaResult();
            result.setErrorCode(1);
            result.setErrorMessage("no device uuid");
            callback.onError(result);
            return;
        }
        prefs.edit().putBoolean(key, true).putString(KEY_TOKEN, uuid).commit();
        callback.onSuccess(answer);
    }

    public static void registerCpa(Context context, CpaCallback callback, String appKey, String partner, String unionId,
            String subunionId, String eventId, String sessionId, String uuid) {
        register(context, KEY_CPA, callback, "cpa", uuid);
    }

    public static void registerCpaAppStart(Context context, CpaCallback callback, String appKey, String partner,
            String unionId, String subunionId, String uuid, String sessionId) {
        register(context, KEY_APP_START, callback, "appStart", uuid);
    }

    public static void registerCpaAppLunch(Context context, CpaCallback callback, String appKey, String partner,
            String unionId, String subunionId, String eventId, String sessionId, String uuid) {
        register(context, KEY_APP_LAUNCH, callback, eventId, uuid);
    }

    public static boolean isCpaRegistered(Context context) {
        return prefs(context).getBoolean(KEY_CPA, false);
    }

    public static boolean isCpaAppStartRegistered(Context context) {
        return prefs(context).getBoolean(KEY_APP_START, false);
    }

    public static boolean isCpaAppLunchRegistered(Context context) {
        return prefs(context).getBoolean(KEY_APP_LAUNCH, false);
    }
}
