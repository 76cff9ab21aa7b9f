package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

/**
 * The empty list's button sends the user shopping on the home tab.
 */
final class NoDataButtonListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	NoDataButtonListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyCouponActivity.goHome(activity);
	}
}
