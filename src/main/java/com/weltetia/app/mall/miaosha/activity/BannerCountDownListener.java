/*
 * Draws a countdown into a digit drawable it shares with the banner activity. Each tick writes
 * zero-padded hours, minutes and seconds and redraws the drawable. The finish callback zeroes all
 * three fields before it tells the activity that the countdown has ended.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;

class BannerCountDownListener implements JDMiaoShaUtil.CountDownListener {
	final MiaoShaBannerInnerActivity activity;
	final TimeDigitsDrawable countdownDrawable;

	BannerCountDownListener(MiaoShaBannerInnerActivity activity, TimeDigitsDrawable countdownDrawable) {
		this.activity = activity;
		this.countdownDrawable = countdownDrawable;
	}

	@Override
	public boolean finish(MyCountdownTimer timer, long remain, int num) {
		countdownDrawable.setHours("00");
		countdownDrawable.setMinutes("00");
		countdownDrawable.setSeconds("00");
		countdownDrawable.invalidateSelf();
		activity.onCountdownFinished();
		return false;
	}

	@Override
	public void changed(MyCountdownTimer timer, long remain, long[] time, int num) {
		// A tick without a time array is ignored; the array is read as hours, minutes and seconds
		// at indexes 0, 1 and 2.
		if (time == null) {
			return;
		}
		// An array shorter than three throws inside this try and is swallowed, with the stack
		// trace printed only when Log.D is set.
		try {
			String hour = time[0] + "";
			String minute = time[1] + "";
			String second = time[2] + "";
			// Pads single digits only, e.g. 5 becomes "05", while 12 or 123 stay as they are.
			if (hour.length() <= 1) {
				hour = "0" + hour;
			}
			if (minute.length() <= 1) {
				minute = "0" + minute;
			}
			if (second.length() <= 1) {
				second = "0" + second;
			}
			countdownDrawable.setHours(hour);
			countdownDrawable.setMinutes(minute);
			countdownDrawable.setSeconds(second);
			countdownDrawable.invalidateSelf();
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
