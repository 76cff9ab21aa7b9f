/*
 * Switches to the second coupon tab: marks it selected, unmarks tab one, shows couponListView,
 * then refreshes the list.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class CouponTabTwoClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;

	CouponTabTwoClickListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		couponActivity.tabOne.setSelected(false);
		couponActivity.tabTwo.setSelected(true);
		couponActivity.couponListView.setVisibility(View.VISIBLE);
		couponActivity.refreshCouponList();
	}

}
