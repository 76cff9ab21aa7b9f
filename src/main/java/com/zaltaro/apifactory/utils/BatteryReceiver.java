/*
 * Copies the extras of each battery-changed broadcast into static fields of AppInfoUtils. The
 * technology string goes into its own field, and the other readings are written into one lazily
 * created JSON object that later broadcasts overwrite key by key. Intents with any other action
 * are ignored.
 */
package com.zaltaro.apifactory.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收电池状态变化广播，记录电池信息
 */
public final class BatteryReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Each integer extra falls back to 0 when absent, so a missing reading and a real zero
            // look the same in the JSON.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0); // 电池状态：充电/未充电/已充满
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); // 电池温度
            AppInfoUtils.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0); // 电池健康度
            // The object is created once and then reused, so anyone holding it sees values
            // replaced in place rather than getting a fresh object.
            if (null == AppInfoUtils.batteryInfo) {
                AppInfoUtils.batteryInfo = new JSONObject();
            }
            try {
                // Numbers are stored as decimal strings, so level 57 becomes "57", while "present"
                // stays a JSON boolean.
                AppInfoUtils.batteryInfo.put("level", String.valueOf(level));
                AppInfoUtils.batteryInfo.put("status", String.valueOf(status));
                AppInfoUtils.batteryInfo.put("present", present);
                AppInfoUtils.batteryInfo.put("voltage", String.valueOf(voltage));
                AppInfoUtils.batteryInfo.put("temperature", String.valueOf(temperature));
                AppInfoUtils.batteryInfo.put("plugged", String.valueOf(plugged));
                AppInfoUtils.batteryInfo.put("health", String.valueOf(health));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
