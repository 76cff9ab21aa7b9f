/*
 * Switches to the first coupon tab: it selects tab 1, deselects tab 2, hides the no-use message,
 * then lets updateTabVisibility refresh what is shown.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowCouponAllTabListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponAllTabListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    activity.couponTab1Layout.setSelected(true);
    activity.couponTab2Layout.setSelected(false);
    activity.noUseMessageLayout.setVisibility(View.GONE);
    activity.updateTabVisibility();
	}
}
