package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The result screen's close icon: closes the screen, back to the page that opened it.
 */
final class CloseClickListener implements View.OnClickListener {
	final PhoneChargeSuccessActivity activity;

	CloseClickListener(PhoneChargeSuccessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
