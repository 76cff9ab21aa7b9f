package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The result screen's detail button: closes the screen, back to the page that opened it.
 */
final class BackClickListener implements View.OnClickListener {
	final PhoneChargeSuccessActivity activity;

	BackClickListener(PhoneChargeSuccessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
