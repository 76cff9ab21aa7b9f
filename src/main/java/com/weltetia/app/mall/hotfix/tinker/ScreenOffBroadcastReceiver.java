/*
 * Reacts only to ACTION_SCREEN_OFF; any other broadcast it receives is ignored and leaves it
 * registered.
 */
package com.weltetia.app.mall.hotfix.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver registered by TinkerManager.ScreenOffReceiver: at the first ACTION_SCREEN_OFF it
 * unregisters itself and calls the callback once.
 */
class ScreenOffBroadcastReceiver extends BroadcastReceiver {
    final TinkerManager.ScreenOffReceiver owner;
    final TinkerManager.ScreenOffReceiver.ScreenOffCallback callback;

    ScreenOffBroadcastReceiver(TinkerManager.ScreenOffReceiver owner, TinkerManager.ScreenOffReceiver.ScreenOffCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Unregistering through the application context requires that the receiver was
            // registered on that same context; doing it before the callback keeps a later
            // screen-off from running the callback again.
            context.getApplicationContext().unregisterReceiver(this);
            // A null callback still lets the receiver unregister.
            if (callback != null) {
                callback.onScreenOff();
            }
        }
    }
}
