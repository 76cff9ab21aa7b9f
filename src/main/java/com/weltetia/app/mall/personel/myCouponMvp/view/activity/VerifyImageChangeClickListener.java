package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

/**
 * Fetches another code image; loadVerifyCode clears the typed code first.
 */
final class VerifyImageChangeClickListener implements View.OnClickListener {
	private final MyCouponFetchVerifyActivity activity;

	VerifyImageChangeClickListener(MyCouponFetchVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadVerifyCode();
	}
}
