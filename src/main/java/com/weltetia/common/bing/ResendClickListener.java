package com.weltetia.common.bing;

import android.view.View;

/**
 * Resends the code once the wait has run out.
 */
final class ResendClickListener implements View.OnClickListener {

	private final JDXBValidateActivity activity;

	ResendClickListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.countdownSeconds <= 0) {
			activity.resendCount++;
			new NextClickListener(activity).onClick(v);
		}
	}
}
