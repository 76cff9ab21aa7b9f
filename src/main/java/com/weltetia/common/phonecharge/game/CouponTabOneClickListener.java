/*
 * Switches to the first coupon tab: marks it selected, unmarks tab two, hides couponListView, then
 * refreshes the list.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class CouponTabOneClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;

	CouponTabOneClickListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		couponActivity.tabOne.setSelected(true);
		couponActivity.tabTwo.setSelected(false);
		couponActivity.couponListView.setVisibility(View.GONE);
		couponActivity.refreshCouponList();
	}

}
