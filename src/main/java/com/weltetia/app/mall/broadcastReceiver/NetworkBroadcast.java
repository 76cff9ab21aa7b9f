/*
 * A broadcast receiver whose onReceive has an empty body, so each broadcast delivered to it has no
 * effect.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkBroadcast extends BroadcastReceiver {
    private static final String TAG = "NetworkBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
