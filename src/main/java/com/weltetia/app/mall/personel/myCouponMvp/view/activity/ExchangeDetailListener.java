/*
 * Dismisses the exchange result overlay through the activity's static helper; nothing is reloaded.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

/**
 * The exchange result card's button closes the overlay.
 */
final class ExchangeDetailListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	ExchangeDetailListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyCouponActivity.removeExchangeResultView(activity);
	}
}
