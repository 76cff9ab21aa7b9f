/*
 * Counts down the time left to submit the order and writes the remaining minutes and seconds into
 * the fragment on each tick. When it finishes, it shows a dialog whose button runs
 * ReleaseSeatDialogListener, and it drops the fragment's timer reference.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class SeatCountdownTimer extends MyCountdownTimer {
	final OrderSubmitFragment fragment;

	SeatCountdownTimer(OrderSubmitFragment fragment, long totalTime, long defaultValue, int timerinfo) {
		super(totalTime, 1000L, 1);
		this.fragment = fragment;
	}

	@Override
	public final void onTick(long value, int type) {
		// remainTime keeps the raw value; only indices 2 and 3 of splitDuration are shown, as
		// minutes and seconds.
		fragment.remainTime = value;
		long[] serverTimes = StringDateUtils.splitDuration(value);
		String str1 = "" + serverTimes[2];
		String str2 = "" + serverTimes[3];
		fragment.minuteText.setText(str1 + "分");
		fragment.secondText.setText(str2 + "秒");
	}

	@Override
	public final void onFinish(int paramInt) {
		// Any open dialog is closed before the release dialog appears, so the two do not stack.
		if (fragment.dialog != null) {
			fragment.dialog.dismiss();
		}
		fragment.minuteText.setText("0分");
		fragment.secondText.setText("0秒");
		JDDialog sureDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(fragment.mContext, "未在规定时间内提交订单，您的座位已被释放", "确定");
		sureDialog.setOnLeftButtonClickListener(new ReleaseSeatDialogListener(this, sureDialog));
		sureDialog.show();
		if (fragment.countdownTimer != null) {
			fragment.countdownTimer.cancel(1);
			fragment.countdownTimer = null;
		}
	}
}
