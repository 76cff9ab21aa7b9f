/*
 * Keeps the latest battery percentage in a static string that other code reads. The receiver must
 * be registered for ACTION_BATTERY_CHANGED, as CrashService does, and batteryLevel stays null
 * until the first broadcast arrives.
 */
package com.weltetia.common.utils.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
    private static BatteryReceiver instance = null;
    public static String batteryLevel = null;

    private BatteryReceiver() { }

    public static BatteryReceiver getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BatteryReceiver.class) {
            instance = new BatteryReceiver();
        }

        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100); // 100 -> incase no level scale given

            // determine battery percentage
            int level = (current * 100 / total);
            batteryLevel = level + "%";
        }
    }
}
