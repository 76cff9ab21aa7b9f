/*
 * Stand-in for the Huawei push SDK (com.huawei.android.pushagent), which is not served by any
 * registry. Push is a service that can't be had here: this is a plain stand-in written from the
 * app's calls.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "huawei_push_stub";

    /**
     * Hands this device's token to the app's push receivers. With no push service, the token is
     * made once on the device and kept.
     */
    public static void requestToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        Intent intent = new Intent(PushEventReceiver.ACTION_TOKEN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("device_token", token);
        context.sendBroadcast(intent);
    }
}
