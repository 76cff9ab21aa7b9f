package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

/**
 * A number-picking panel of one play: its balls, the bet they make, and the shake that picks at
 * random. A ball click refreshes the bet info; while shaking is on, a shake of the phone calls
 * onShacked.
 */
public abstract class AbsPanelFragment extends Fragment {
	/** Acceleration beyond gravity, in m/s², that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 12f;
	/** Shakes closer together than this (ms) count once. */
	private static final long SHAKE_INTERVAL = 1000;

	private SensorEventListener mShakeListener;
	private long mLastShakeTime;

	public abstract void updateBetBasicInfo();

	public abstract List getSelectedBalls();

	public abstract void selSelectedBalls(List selectedBalls);

	public abstract void clean();

	public abstract boolean isEmpty();

	public abstract void addLottery();

	public abstract long getTotalMoney();

	public abstract boolean isLegalLottery();

	public abstract void onShacked();

	/** A ball of a panel was clicked: the bet info follows the new selection. */
	public void procssBallClickedEvent(View panel, int index) {
		updateBetBasicInfo();
	}

	/** Turns listening for a shake of the phone on or off. */
	public void setShakeSensorWork(boolean works) {
		if (getActivity() == null) {
			return;
		}
		SensorManager manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		if (manager == null) {
			return;
		}
		if (works && mShakeListener == null) {
			mShakeListener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent event) {
					float x = event.values[0];
					float y = event.values[1];
					float z = event.values[2];
					double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
					long now = System.currentTimeMillis();
					if (force > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL) {
						mLastShakeTime = now;
						onShacked();
					}
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			manager.registerListener(mShakeListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		} else if (!works && mShakeListener != null) {
			manager.unregisterListener(mShakeListener);
			mShakeListener = null;
		}
	}
}
