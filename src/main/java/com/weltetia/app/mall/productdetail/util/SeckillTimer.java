/*
 * Runs a one-second countdown over MyCountdownTimer and feeds each tick, split into hours, minutes
 * and seconds, to one listener. start replaces any running timer. stop cancels it and marks it
 * paused, and resume restarts it with the same listener from a new remaining time, so callers must
 * pass the current remaining millis.
 */
package com.weltetia.app.mall.productdetail.util;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 秒杀倒计时：每秒把剩余时间拆成 {时, 分, 秒} 交给监听者，到时回调 onFinish
 */
public class SeckillTimer {

	public interface OnTickListener {
		void onTick(long[] time);

		void onFinish(Long endMillis);
	}

	/** 带计时器本身的回调：changed 每秒一次，finish 在到时 */
	public interface TimerCallback {
		boolean finish(MyCountdownTimer counterInstance, long millisUntilFinished, int timerType);

		void changed(MyCountdownTimer counterInstance, long millisUntilFinished, long[] times, int timerType);
	}

	private MyCountdownTimer timer;
	/** start 交给的监听者，stop 之后 resume 继续用它 */
	private OnTickListener listener;
	private boolean paused;

	/**
	 * startMillis 为倒计时开始时刻相对现在的毫秒数（已开始时为负），endMillis 为距结束的毫秒数
	 */
	public void start(long startMillis, final long endMillis, final OnTickListener listener) {
		// Cancelling first keeps only one timer ticking per instance.
		cancel();
		this.listener = listener;
		paused = false;
		timer = new MyCountdownTimer(endMillis, 1000, 0) {
			@Override
			public void onTick(long millisUntilFinished, int what) {
				listener.onTick(split(millisUntilFinished));
			}

			@Override
			public void onFinish(int what) {
				listener.onFinish(endMillis);
			}
		};
		timer.start();
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel(0);
			timer = null;
		}
	}

	/** 暂停（页面不可见时）：停掉计时，resume 时按剩余时间重新开始 */
	public void stop() {
		if (timer != null) {
			cancel();
			paused = true;
		}
	}

	public boolean isPaused() {
		return paused;
	}

	/** 从暂停处继续，endMillis 为此刻距结束的毫秒数 */
	public void resume(long endMillis) {
		if (paused && listener != null) {
			start(0, endMillis, listener);
		}
	}

	/** 毫秒数拆为 {时, 分, 秒}，如 3723000 为 {1, 2, 3} */
	public static long[] split(long millis) {
		// Sub-second parts are dropped and negatives clamp to 0: 59999 gives {0, 0, 59}, and -500
		// gives {0, 0, 0}.
		long seconds = Math.max(0, millis / 1000);
		return new long[] { seconds / 3600, seconds % 3600 / 60, seconds % 60 };
	}
}
