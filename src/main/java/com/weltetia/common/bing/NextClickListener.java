package com.weltetia.common.bing;

import android.view.View;

/**
 * Asks for a code for the phone number and starts the 30-second wait before a resend.
 */
final class NextClickListener implements View.OnClickListener {

	private final JDXBValidateActivity activity;

	NextClickListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JDXBValidateActivity.requestValidateCode(activity);
		JDXBValidateActivity.resetCountdown(activity, 30);
		activity.handler.removeMessages(89);
		activity.handler.sendEmptyMessage(89);
	}
}
