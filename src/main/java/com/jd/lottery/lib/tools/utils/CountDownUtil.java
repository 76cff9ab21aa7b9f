package com.jd.lottery.lib.tools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down to a moment of the server's clock (TimeManager), telling the listener the time left
 * once a second until it is stopped.
 */
public class CountDownUtil {
	private static final long TICK = 1000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private CountDownListner mListener;
	private long mEndTime;
	private boolean mRunning;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			long left = Math.max(0, mEndTime - TimeManager.getInstace().getTime());
			if (mListener != null) {
				mListener.onCountDown(left);
			}
			if (mRunning) {
				mHandler.postDelayed(this, TICK);
			}
		}
	};

	public interface CountDownListner {
		void onCountDown(long time);
	}

	public void setCountDownListner(CountDownListner listener) {
		this.mListener = listener;
	}

	public void start(long endTime) {
		stop();
		mEndTime = endTime;
		mRunning = true;
		mHandler.post(mTick);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}
}
