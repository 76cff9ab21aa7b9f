/*
 * Countdown callback that writes hours, minutes and seconds into the TimeBlockDrawable of one
 * brand row, the same drawable that bindItem keeps in that row's holder.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.TimeBlockDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class MiaoShaCountdownListener implements CountdownTimer.CountdownListener {

	final TimeBlockDrawable dateDrawable;
	final MiaoShaBrandAdapter adapter;

	MiaoShaCountdownListener(MiaoShaBrandAdapter adapter,
			TimeBlockDrawable dateDrawable) {
		this.adapter = adapter;
		this.dateDrawable = dateDrawable;
	}

	@Override
	public final boolean finish(MyCountdownTimer v, long l,
			int currentReminderId) {
		// On finish all three blocks are set to 00.
		dateDrawable.setFirstText("00");
		dateDrawable.setSecondText("00");
		dateDrawable.setThirdText("00");
		return false;
	}

	@Override
	public final void changed(MyCountdownTimer v, long l, long[] remainTime,
			int currentReminderId) {
		try {
			// The first three values are each padded to two digits, so {1, 5, 30} shows 01 05 30,
			// while values of 100 or more keep all their digits. Errors are printed only when
			// Log.D is set.
			if (remainTime != null) {
				String hour = remainTime[0] + "";
				String minute = remainTime[1] + "";
				String second = remainTime[2] + "";
				if (hour.length() <= 1)
					hour = "0" + hour;
				if (minute.length() <= 1)
					minute = "0" + minute;
				if (second.length() <= 1)
					second = "0" + second;
				dateDrawable.setFirstText(hour);
				dateDrawable.setSecondText(minute);
				dateDrawable.setThirdText(second);
				dateDrawable.invalidateSelf();
			}
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
		}
	}
}
