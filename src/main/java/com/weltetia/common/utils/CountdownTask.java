package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick with the time left at every step, onFinish at the end.
 * Each task carries a tag, and cancel stops it only when given that tag.
 */
public abstract class CountdownTask {
	private final long millisInFuture;
	private final long countdownInterval;
	private final int tag;
	private long stopTime;
	private boolean cancelled;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	public CountdownTask(long millisInFuture, long countdownInterval, int tag) {
		this.millisInFuture = millisInFuture;
		this.countdownInterval = countdownInterval;
		this.tag = tag;
	}

	public final synchronized CountdownTask start() {
		cancelled = false;
		stopTime = SystemClock.elapsedRealtime() + millisInFuture;
		handler.removeCallbacks(tick);
		handler.post(tick);
		return this;
	}

	public final synchronized void cancel(int tag) {
		if (tag == this.tag) {
			cancelled = true;
			handler.removeCallbacks(tick);
		}
	}

	private synchronized void step() {
		if (cancelled) {
			return;
		}
		long left = stopTime - SystemClock.elapsedRealtime();
		if (left <= 0) {
			onFinish();
			return;
		}
		onTick(left);
		handler.postDelayed(tick, Math.min(countdownInterval, left));
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();
}
