/*
 * Drives a countdown display on a CustomDigitalClock. Each run works out the time left until the
 * clock's endTime and shows it unless the clock is paused, then reposts itself through the clock's
 * handler for the next whole second of uptime. When time runs out it shows zero and lets the tick
 * callback decide whether ticking stops.
 */
package com.weltetia.common.ui;

import android.os.SystemClock;
import android.text.SpannableStringBuilder;

import com.weltetia.corelib.utils.Log;

final class ClockTicker implements Runnable {

	final CustomDigitalClock clock;

	ClockTicker(CustomDigitalClock customDigitalClock) {
		clock = customDigitalClock;
	}

	@Override
	public final void run() {
		if (!clock.detached) {
			// 剩余时间 = endTime - 当前时间
			final long millis = clock.endTime - System.currentTimeMillis();
			final long[] hms = CustomDigitalClock.toHMS(millis);

			final SpannableStringBuilder timeText = clock.formatRemaining(hms);
			if (millis <= 0) {// 时间到 结束计时
				if (Log.D) {
					Log.d("CustomDigitalClock", " -->> \u8ba1\u65f6\u7ed3\u675f");
				}
				if (!clock.paused) {
					clock.setText(clock.formatRemaining(CustomDigitalClock.toHMS(0)));
				}
				if (clock.tickCallback != null) {
					// The callback's result becomes the detached flag. Returning true makes the
					// next posted run do nothing.
					clock.detached = clock.tickCallback.finishTick();
				}
				if (clock.detached) {
					clock.onDetachedFromWindow();
				}
			} else if (!clock.paused) {
				clock.setText(timeText);
			}

			clock.invalidate();

			// 对齐到下一个整秒再执行
			final long now = SystemClock.uptimeMillis();
			// Rounds up to the next whole second of uptime. For example, now=12340 gives
			// 12340+660=13000, and exactly 13000 waits a full second to 14000.
			final long next = now + (1000 - now % 1000);

			clock.mHandler.postAtTime(clock.tickRunnable, next);
		}
	}

}
