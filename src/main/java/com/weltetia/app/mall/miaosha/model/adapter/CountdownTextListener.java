/*
 * Countdown callback tied to one row's TimeDigitsDrawable. On each tick it writes hours, minutes
 * and seconds into the drawable as strings of at least two digits and redraws it. The finish
 * callback resets all three fields to 00.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountdownTextListener implements JDMiaoShaUtil.CountDownListener {
	final MiaoShaBrandAdapter adapter;
	final TimeDigitsDrawable countdownDrawable;
	
	CountdownTextListener(MiaoShaBrandAdapter adapter, TimeDigitsDrawable countdownDrawable) {
		this.adapter = adapter;
		this.countdownDrawable = countdownDrawable;
	}

	@Override
	public boolean finish(MyCountdownTimer countdownTimer, long currentTime, int id) {
		countdownDrawable.setHours("00");
		countdownDrawable.setMinutes("00");
		countdownDrawable.setSeconds("00");
		return false;
	}

	@Override
	public void changed(MyCountdownTimer countdownTimer, long currentTime, long[] times, int id) {
		try {
			if (times != null) {
				// Expects hours, minutes and seconds at indices 0 to 2; a shorter array throws,
				// and the catch below swallows the exception.
				String h = "" + times[0], m = "" + times[1], s = "" + times[2];
				// Only one-character values are padded: {1, 5, 30} becomes 01, 05, 30, while 120
				// stays 120.
				h = (h.length() <= 1) ? "0" + h : h;
				m = (m.length() <= 1) ? "0" + m : m;
				s = (s.length() <= 1) ? "0" + s : s;
				countdownDrawable.setHours(h);
				countdownDrawable.setMinutes(m);
				countdownDrawable.setSeconds(s);
				countdownDrawable.invalidateSelf();
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

}
