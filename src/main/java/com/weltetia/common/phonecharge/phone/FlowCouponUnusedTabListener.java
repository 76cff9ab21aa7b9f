/*
 * Switches to the second coupon tab: it deselects tab 1, selects tab 2, shows the no-use message,
 * then lets updateTabVisibility refresh what is shown.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowCouponUnusedTabListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponUnusedTabListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    activity.couponTab1Layout.setSelected(false);
    activity.couponTab2Layout.setSelected(true);
    activity.noUseMessageLayout.setVisibility(View.VISIBLE);
    activity.updateTabVisibility();
	}
}
