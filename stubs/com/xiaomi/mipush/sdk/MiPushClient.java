/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which is not served by any registry.
 * Push is a service that can't be had here: this is a plain stand-in written from the app's calls.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "mipush_stub";

    /**
     * Registers the app for push. With no push service, the registration id is made once on the
     * device and kept with the app id it was made for.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!appId.equals(prefs.getString("appId", null))) {
            prefs.edit().putString("appId", appId).putString("appKey", appKey)
                    .putString("regId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * Takes the push notification with this id off the status bar.
     */
    public static void clearNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
