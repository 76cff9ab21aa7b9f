package com.weltetia.app.mall.face2face;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * The face-to-face share screens: the title's intro link opens the intro page, and while a screen is in
 * front a shake of the phone (the accelerometer beyond gravity by SHAKE_ACCELERATION, at most once a
 * second, or the shake cool-down that the screen sets) calls onShaken.
 */
public class Face2FaceActivity extends MyActivity implements View.OnClickListener, SensorEventListener {

    static final float SHAKE_ACCELERATION = 12f;
    static final long SHAKE_INTERVAL = 1000;

    private SensorManager sensorManager;
    private long lastShake;
    private long shakeCD = SHAKE_INTERVAL;

    /** The least time in ms between two shakes that count. */
    public void setShakeCD(int shakeCD) {
        this.shakeCD = shakeCD;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View intro = findViewById(R.id.face2face_title_intro);
        if (intro != null) {
            intro.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double beyondGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (beyondGravity > SHAKE_ACCELERATION && now - lastShake > shakeCD) {
            lastShake = now;
            onShaken();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A shake on a screen that takes one (the prompt and the select screens); the intro page takes none.
     */
    public void onShaken() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.face2face_title_intro) {
            startActivityNoException(new Intent(this, Face2FaceIntroActivity.class));
        }
    }
}
