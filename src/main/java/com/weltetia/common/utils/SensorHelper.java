package com.weltetia.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 传感器工具类
 */
public class SensorHelper {

    /**
     * 设备是否有加速度传感器
     */
    public static boolean hasSensor(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
