/*
 * Turns the accelerometer's y-axis reading into a two-state upright or upside-down signal, shared
 * by one process-wide instance. Listeners join through addListener: the first one registers the
 * sensor, and removing the last one unregisters it, so the sensor runs only while someone listens.
 * Each reading goes through onSensorChanged, which keeps the last state in upright and calls every
 * listener only when that state flips.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 传感器工具类
 */
public class SensorHelper implements SensorEventListener {

    /**
     * 手机正拿（onActive）或倒拿（onInactive），只在状态改变时通知
     */
    public interface SensorListener {
        void onActive();

        void onInactive();
    }

    /**
     * 重力在 y 轴上低于它即为倒拿，高于它的相反数即为正拿
     */
    private static final float UPSIDE_DOWN_GRAVITY = 5f;

    private static SensorHelper instance;

    private final SensorManager manager;
    private final CopyOnWriteArrayList<SensorListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null means no reading has crossed either threshold since registration, so nothing is
     * reported until the phone is clearly tilted one way.
     */
    private Boolean upright = null;

    private SensorHelper(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized SensorHelper getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context when there is one, rather than the
            // caller's context.
            instance = new SensorHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * 设备是否有加速度传感器
     */
    public static boolean hasSensor(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /**
     * 第一个监听加入时开始监听加速度传感器
     */
    public synchronized void addListener(SensorListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Only the change from zero to one listener registers the sensor; later listeners join the
        // running sensor. On a device without an accelerometer the listener is still kept, but it
        // never hears anything.
        if (listeners.size() == 1 && manager != null) {
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // Clearing upright before registering makes the first clear reading after a
                // restart notify, even when it matches the state from before the sensor stopped.
                upright = null;
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * 最后一个监听移除时停止监听传感器
     */
    public synchronized void removeListener(SensorListener listener) {
        // The sensor is unregistered only when this call removed the last listener; removing an
        // unknown listener changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty() && manager != null) {
            manager.unregisterListener(this);
        }
    }

    public boolean hasListener(SensorListener listener) {
        return listener != null && listeners.contains(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float y = event.values[1];
        // Hysteresis: y = 9.8 gives TRUE (onActive), y = -9.8 gives FALSE (onInactive), and y = 2
        // keeps the previous state, so small wobbles near level fire nothing.
        Boolean state = y < -UPSIDE_DOWN_GRAVITY ? Boolean.FALSE : (y > UPSIDE_DOWN_GRAVITY ? Boolean.TRUE : upright);
        if (state == null || state.equals(upright)) {
            return;
        }
        upright = state;
        // CopyOnWriteArrayList iterates over a snapshot, so a listener can add or remove itself
        // inside its callback.
        for (SensorListener listener : listeners) {
            if (state) {
                listener.onActive();
            } else {
                listener.onInactive();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
