/*
 * Shows one image from an ordered set of angle shots in an ImageView, chosen from the
 * accelerometer's x reading while register keeps the listener attached; unRegister detaches it.
 * setImageView first shows the middle image. show skips the load when the index has not changed,
 * so a steady tilt causes no new loads.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 3D 图：一组环绕拍摄的图片，随手机左右倾斜（重力传感器 x 轴）显示对应角度的一张。
 */
public class Rotate3dImageUtil implements SensorEventListener {
    private final SensorManager sensorManager;
    private List<String> images = new ArrayList<String>();
    private ImageView imageView;
    private int shownIndex = -1;

    private Rotate3dImageUtil(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public static Rotate3dImageUtil create(Activity activity) {
        return new Rotate3dImageUtil(activity);
    }

    /** 3D 图片地址，按拍摄角度排列 */
    public void setOnlyImage(List<String> urls) {
        // The given list itself is kept; null becomes empty, which stops show. No image changes
        // until the next sensor event or setImageView.
        images = urls == null ? new ArrayList<String>() : urls;
        shownIndex = -1;
    }

    public void setImageView(ImageView view) {
        imageView = view;
        shownIndex = -1;
        // With 5 images the middle is 5 / 2 = 2; with none, show returns.
        show(images.size() / 2);
    }

    public void register() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (images.isEmpty()) {
            return;
        }
        // x from +g (tilted left) to -g (tilted right) maps to the first to the last image
        float x = Math.max(-SensorManager.GRAVITY_EARTH, Math.min(SensorManager.GRAVITY_EARTH, event.values[0]));
        // ratio runs from 0 to 1. With 5 images, x = g gives index 0, x = 0 gives round(2.0) = 2,
        // and x = -g gives index 4.
        float ratio = (SensorManager.GRAVITY_EARTH - x) / (2 * SensorManager.GRAVITY_EARTH);
        show(Math.round(ratio * (images.size() - 1)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void show(int index) {
        if (imageView == null || images.isEmpty() || index == shownIndex) {
            return;
        }
        shownIndex = index;
        JDImageUtils.displayImage(images.get(index), imageView);
    }
}
