package com.weltetia.common.bing;

import android.view.View;

/**
 * The phone check's back button closes it.
 */
final class PlayVideoClickListener implements View.OnClickListener {

	private final JDXBValidateActivity activity;

	PlayVideoClickListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
